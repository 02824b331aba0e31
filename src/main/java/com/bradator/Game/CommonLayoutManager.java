/*
 * Keeps layouts by id and switches between them, hiding the one shown before and showing the one
 * requested. Switches are rate limited by minManageTime. Each accepted switch tells an optional
 * menu activity whether the menu layout is now current. Load, surface and lifecycle events go to
 * every layout, while key presses go only to the visible one.
 */
package com.bradator.Game;

import android.util.SparseArray;

import com.bradator.Base.BaseMenuActivity;

public class CommonLayoutManager {

	private SparseArray<CommonLayout> layouts;
	private CommonLayout lastVisibleLayout;
	private BaseMenuActivity menu;
	private long minManageTime;
	private long lastManageTime;
	private int menu_id;

	public CommonLayoutManager(long minManageTime){
		layouts = new SparseArray<CommonLayout>();
		this.minManageTime = minManageTime;
	}
	/**
	 * The first layout added for an id wins; later ones with the same id are ignored.
	 */
	public void add(CommonLayout layout) {
		if (layouts.get(layout.getId()) == null) {
			layouts.append(layout.getId(), layout);
		}
	}

	public void show(int id) {

		long curTime = System.currentTimeMillis();
		// With minManageTime 500, a show at 1000 is accepted, one at 1300 is dropped, and one at
		// 1500 goes through; a lastManageTime of 0 lets the very first call pass.
		if (lastManageTime == 0 || (curTime - lastManageTime) >= minManageTime) {
			lastManageTime = curTime;

			if (lastVisibleLayout != null && lastVisibleLayout.getId() != id) {
				lastVisibleLayout.onHide();
			}
			// The id must have been added, since an unknown id gives null and onShow then throws;
			// showing the current id again skips onHide but repeats onShow.
			lastVisibleLayout = layouts.get(id);
			lastVisibleLayout.onShow();
			
			checkCustomerService(id);
		}
	}

    public void checkCustomerService(int id){
        if (menu != null) {
            menu.setCustomerServiceVisible(id == menu_id, minManageTime);
        }
    }

	public void onBeforeLoad() {
		int count = layouts.size();
		for (int i = 0; i < count; i++) {
			layouts.valueAt(i).onBeforeLoad();
		}
	}

	public void onAfterLoad() {
		int count = layouts.size();
		for (int i = 0; i < count; i++) {
			layouts.valueAt(i).onAfterLoad();
		}
	}

	public void onSurfaceChanged(int format, int width, int height){
		int count = layouts.size();
		for (int i = 0; i < count; i++) {
			layouts.valueAt(i).onSurfaceChanged(format, width, height);
		}
	}
	
	public void onPause(){
		int count = layouts.size();
		for (int i = 0; i < count; i++) {
			layouts.valueAt(i).onPause();
		}
	}
	
	public void onResume(){
		int count = layouts.size();
		for (int i = 0; i < count; i++) {
			layouts.valueAt(i).onResume();
		}
	}
	
	public boolean onKeyDown(int keyCode){
		if (lastVisibleLayout != null){
			return lastVisibleLayout.onKeyDown(keyCode);
		}
		return false;
	}
	
	public void setMenu(BaseMenuActivity menu, int menu_id){
		this.menu = menu;
		this.menu_id = menu_id;
		if (menu != null){
			menu.setLayoutManagerParams(this, menu_id);
		}
	}
	
	public BaseMenuActivity getMenu(){
		return menu;
	}
	
	public int getCurrentLayoutId(){
		// Returns 0 when nothing has been shown yet.
		return lastVisibleLayout != null ? lastVisibleLayout.getId() : 0;
	}
}
