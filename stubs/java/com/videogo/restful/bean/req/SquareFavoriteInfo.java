// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.SquareFavoriteInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class SquareFavoriteInfo extends BaseInfo {
    private String favoriteId;
    private int squareId;
    private int type;
    public String getFavoriteId() { return favoriteId; }
    public void setFavoriteId(String favoriteId) { this.favoriteId = favoriteId; }
    public int getSquareId() { return squareId; }
    public void setSquareId(int squareId) { this.squareId = squareId; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
