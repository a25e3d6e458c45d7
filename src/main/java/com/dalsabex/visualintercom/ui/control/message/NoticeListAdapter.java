/*
 * Declares an empty class with no members or behavior.
 */
package com.dalsabex.visualintercom.ui.control.message;

public class NoticeListAdapter
{
}
