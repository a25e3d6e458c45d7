/*
 * Holds one group header: its display name, its list of device cells and a group type. The list is
 * stored and returned as given, so the adapter's grid reads the caller's own list.
 */
package com.dalsabex.visualintercom.ui.control.mine;

import com.dalsabex.visualintercom.utils.EnumUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面分组信息
 * 
 */
public class ShowGroupInfo {

	private String mGroupItemName;
	private ArrayList<ShowChildInfo> mChildArrayList = null;
	/**
	 * The constructor always overwrites this INDOOR default with the type it is given.
	 */
	private EnumUtils.DVTYPE mGroupType = EnumUtils.DVTYPE.INDOOR;

	/**
	 * 界面分组列表信息
	 * 
	 * @param name
	 *            分组Item名
	 * @param listArrayList
	 *            列表信息
	 */
	public ShowGroupInfo(String name, ArrayList<ShowChildInfo> listArrayList, EnumUtils.DVTYPE groupType) {
		mGroupItemName = name;
		mChildArrayList = listArrayList;
		mGroupType = groupType;
	}

	public String getName() {
		return mGroupItemName;
	}

	/**
	 * Returns the stored list itself; a null passed to the constructor comes back null, and the
	 * adapter calls size() on it.
	 */
	public List<ShowChildInfo> getChild() {
		return mChildArrayList;
	}

	public EnumUtils.DVTYPE getGroupType() { return mGroupType; }
}
