/*
 * Response holder for a list of favorite ids kept as strings; the list is null until set.
 */
package com.bellator.psc.main.bean.request;

import java.util.List;

public class PscFavoriteProductTagRes {
    private List<String> favorite_id;

    public List<String> getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(List<String> favorite_id) {
        this.favorite_id = favorite_id;
    }
}
