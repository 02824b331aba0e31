/*
 * Lets a navigator read the page count, the current page and page icons, and select a page.
 */
package com.bradator.Book;

public interface NavigatorListener {
	
	public int getCurrentPageNumber();
	public void onSelectPage(int pageNumber);
	public int getPageIconId(int pageNumber);
	public int getCount();
}
