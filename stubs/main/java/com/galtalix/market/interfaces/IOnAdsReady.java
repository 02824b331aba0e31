package com.galtalix.market.interfaces;

/**
 * Stand-in for the maker's ad service: what the host activity allows the ads shelf to do.
 */
public interface IOnAdsReady {

	public boolean isNewsDialogCanShow();
	public boolean isShelfCanShow();
	public boolean isShelfOpenOnStart();
	public boolean isShelfEnabled();
}
