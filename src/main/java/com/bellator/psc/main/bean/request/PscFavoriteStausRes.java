package com.bellator.psc.main.bean.request;

/**
 * 收藏操作的结果：status 为 true 表示当前已收藏。
 */
public class PscFavoriteStausRes {

    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
