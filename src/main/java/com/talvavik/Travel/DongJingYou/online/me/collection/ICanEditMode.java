/*
 * A contract for a view that can be switched into and out of edit mode.
 */
package com.talvavik.Travel.DongJingYou.online.me.collection;

public interface ICanEditMode {
	void setEditMode(boolean isEditMode);
}
