/*
 * Declares an interface with no members, so implementers take on no obligations.
 */
package com.dalsabex.visualintercom.business.interfaces;

public interface IEZVIZChannelBusiness {

}
