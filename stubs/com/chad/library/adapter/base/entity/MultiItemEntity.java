// Stand-in for BRVAH 2.x (BaseRecyclerViewAdapterHelper) com.chad.library.adapter.base.entity.MultiItemEntity,
// which no registry here serves. An item that tells BaseMultiItemQuickAdapter its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
