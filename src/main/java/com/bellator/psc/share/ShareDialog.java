/*
 * Builds and shows a share sheet anchored to the bottom of the screen, with a header, a grid of
 * ShareItem cells and a footer. ShareDialog.Build collects the column count, the items, the cell
 * styling (ShareAdapter.ItemInfo) and the header and footer styling (ViewInfo). build() then hands
 * them to the private constructor, which sets up the window, applies ViewInfo to the header and
 * footer views and wires a ShareAdapter into a GridLayoutManager. A tap on a cell reaches the
 * dialog's onItemClick and is forwarded with its position to the caller's OnItemClickListener.
 * Static helpers supply ready-made item lists.
 */
package com.bellator.psc.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.adapter.AbstractRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ShareDialog extends Dialog implements AbstractRecyclerAdapter.OnItemClickListener{

    /**
     * Header and footer settings gathered by Build and read once in initViewInfo. Sizes go to
     * TextView.setTextSize and are read as sp, and each show flag chooses between styling its view
     * and hiding it with GONE.
     */
    static class ViewInfo{
        int headerSize;
        int headerColor;
        String headerTitle;
        boolean showHeaderTitle;
        int footerColor;
        int footerSize;
        String footerTitle;
        boolean showFooterTitle;
        boolean showHeaderDivider;
        boolean showFooterDivider;
        /**
         * Null means the footer falls back to dismissing the dialog, as set up in initViewInfo.
         */
        View.OnClickListener onFooterClickListener;
    }

    /**
     * Click callback for the caller. Unlike the adapter's listener, it gets the dialog and the
     * item position, so the handler can dismiss the sheet or look up the item with getShareItem.
     */
    public interface OnItemClickListener{

        void onItemClick(ShareDialog dilog, int position);

    }

    /**
     * Fluent builder in which every setter returns this, so build() can follow any subset of
     * setters; the constructor gives every styling value a default.
     */
    public static class Build{

        private int spanCount;
        private List<ShareItem> shareItems;

        private ShareAdapter.ItemInfo itemInfo;
        private ViewInfo viewInfo;

        private Context context;
        private OnItemClickListener onItemClickListener;

        /**
         * Defaults are three columns, header and footer shown with their dividers, and black text
         * at 16sp for the header, 15sp for the footer and 14sp for labels. Cells span the column
         * width at wrap-content height, and icons wrap their content.
         */
        public Build(Context context) {
            this.context = context;
            itemInfo = new ShareAdapter.ItemInfo();
            viewInfo = new ViewInfo();
            shareItems = new ArrayList<>();
            spanCount = 3;
            viewInfo.headerTitle = "分享";
            viewInfo.footerTitle = "取消分享";
            viewInfo.headerSize = 16;
            viewInfo.footerSize = 15;
            itemInfo.labelSize = 14;
            itemInfo.labelColor = Color.BLACK;
            viewInfo.footerColor = Color.BLACK;
            viewInfo.headerColor = Color.BLACK;
            itemInfo.width = WindowManager.LayoutParams.MATCH_PARENT;
            itemInfo.height = WindowManager.LayoutParams.WRAP_CONTENT;
            itemInfo.iconWidth = WindowManager.LayoutParams.WRAP_CONTENT;
            itemInfo.iconHeight = WindowManager.LayoutParams.WRAP_CONTENT;
            viewInfo.showFooterTitle = true;
            viewInfo.showHeaderTitle = true;
            viewInfo.showFooterDivider = true;
            viewInfo.showHeaderDivider = true;
        }

        /**
         * Sets the number of grid columns handed to GridLayoutManager, which throws an exception
         * for a span count below 1.
         */
        public Build setSpanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        /**
         * Appends rather than replaces, so repeated calls build up the list in order. items must
         * not be null, since addAll on a null collection throws NullPointerException.
         */
        public Build addShareItems(Collection<ShareItem> items) {
            shareItems.addAll(items);
            return this;
        }

        /**
         * 设置分享项的标题颜色
         */
        public Build setItemLabelColor(@ColorInt int colorInt) {
            itemInfo.labelColor = colorInt;
            return this;
        }

        /**
         * 设置分享项的标题大小
         */
        public Build setItemLabelSize(int sizeSp) {
            itemInfo.labelSize = sizeSp;
            return this;
        }

        /**
         * 设置分享项的大小
         * @param size 上下左右均为size像素
         */
        public Build setItemSize(int size) {
            // Sets both dimensions. A later setItemWidth or setItemHeight overrides one of them,
            // because each setter overwrites its field and the last call wins.
            itemInfo.height = size;
            itemInfo.width = size;
            return this;
        }

        public Build setItemIconSize(int size) {
            // Makes a square icon that setItemIconHeight or setItemIconWidth can then change on
            // one side. For example, setItemIconSize(96) followed by setItemIconWidth(120) gives
            // an icon 120 wide and 96 high.
            itemInfo.iconHeight = size;
            itemInfo.iconWidth = size;
            return this;
        }

        /**
         * 设置分享项的高度
         * @param height 高为height像素
         */
        public Build setItemHeight(int height) {
            itemInfo.height = height;
            return this;
        }

        public Build setItemIconHeight(int height) {
            itemInfo.iconHeight = height;
            return this;
        }

        public Build setItemIconWidth(int width) {
            itemInfo.iconWidth = width;
            return this;
        }

        /**
         * 设置分享项的宽度
         * @param width 宽为width像素
         */
        public Build setItemWidth(int width) {
            itemInfo.width = width;
            return this;
        }

        /**
         * 设置分享Dialog的页脚的颜色
         */
        public Build setFooterColor(@ColorInt int color) {
            viewInfo.footerColor = color;
            return this;
        }

        /**
         * 设置分享Dialog的页脚的大小
         */
        public Build setFooterSize(int sizeSp) {
            viewInfo.footerSize = sizeSp;
            return this;
        }

        /**
         * 设置分享Dialog的页脚的内容
         */
        public Build setFooterTitle(String title) {
            viewInfo.footerTitle = title;
            return this;
        }

        /**
         * 设置分享Dialog的标题的颜色
         */
        public Build setHeaderColor(@ColorInt int color) {
            viewInfo.headerColor = color;
            return this;
        }

        /**
         * 设置分享Dialog的标题的大小
         */
        public Build setHeaderSize(int sizeSp) {
            viewInfo.headerSize = sizeSp;
            return this;
        }

        /**
         * 设置分享Dialog的标题的内容
         */
        public Build setHeaderTitle(String title) {
            viewInfo.headerTitle = title;
            return this;
        }

        /**
         * 设置分享Dialog的页脚是否显示分割线(&#60;hr&#62)
         */
        public Build setShowFooterDivider(boolean show) {
            // Independent of setShowFooterTitle, so the divider can show even when the footer text
            // is hidden.
            viewInfo.showFooterDivider = show;
            return this;
        }

        /**
         * 设置分享Dialog的页脚是否显示
         */
        public Build setShowFooterTitle(boolean show) {
            // When false, the footer text is hidden and no click listener is attached to it, so
            // setOnFooterClickListener then has no visible effect.
            viewInfo.showFooterTitle = show;
            return this;
        }

        /**
         * 设置分享Dialog的标题是否显示分割线
         */
        public Build setShowHeaderDivider(boolean show) {
            // Independent of setShowHeaderTitle, so the header divider and header text can be
            // shown or hidden separately.
            viewInfo.showHeaderDivider = show;
            return this;
        }

        /**
         * 设置分享Dialog的标题是否显示
         */
        public Build setShowHeaderTitle(boolean show) {
            viewInfo.showHeaderTitle = show;
            return this;
        }

        /**
         * 分享项的点击事件
         */
        public Build setOnItemClickListener(OnItemClickListener listener) {
            // May be left unset, in which case taps are ignored. The dialog's own
            // setOnItemClickListener can replace it after build().
            this.onItemClickListener = listener;
            return this;
        }

        /**
         * Dialog的底部点击事件
         */
        public Build setOnFooterClickListener(View.OnClickListener listener) {
            // If this is never set, tapping the footer dismisses the dialog. A listener set here
            // replaces that behavior entirely, so it must dismiss the dialog itself if that is
            // wanted.
            viewInfo.onFooterClickListener = listener;
            return this;
        }

        public ShareDialog build() {
            // Passes the builder's own list and info objects rather than copies, so calling
            // build() twice gives dialogs that share one item list. The theme is always
            // ShareDialogStyle.
            return new ShareDialog(context, R.style.ShareDialogStyle,
                    spanCount, shareItems, itemInfo, viewInfo, onItemClickListener);
        }

    }

    private RecyclerView mShareContainer;
    private TextView mHeaderTV;
    private TextView mFooterTV;
    private View mHeaderDivider;
    private View mFooterDivider;

    /**
     * This is the same list object the builder held, and setShareItems refills it in place.
     */
    private List<ShareItem> mShareItems;
    private ShareAdapter mAdapter;

    private OnItemClickListener mOnItemClickListener;
    /**
     * Created in a field initializer, which runs before the constructor body, so it is already set
     * when initViewInfo needs it as the footer fallback.
     */
    private View.OnClickListener mDefaultFooterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ShareDialog.this.dismiss();
        }
    };

    private ShareDialog(Context context, int themeResId, int spanCount, List<ShareItem> shareItems,
                        ShareAdapter.ItemInfo itemInfo, ViewInfo viewInfo, OnItemClickListener listener) {
        super(context, themeResId);
        // The content view must be set before the findViewById calls below, or the lookups in
        // initViewInfo and the container lookup find nothing.
        setContentView(R.layout.dialog_share);

        setCanceledOnTouchOutside(true);

        // Stretches the window to full width, sizes it to its content and anchors it to the bottom
        // of the screen, and setAttributes pushes these changes to the window.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
        getWindow().setWindowAnimations(R.style.ShareDialogAnimStyle);

        initViewInfo(viewInfo);
        // initAdapter must run before setAdapter below, because it creates mAdapter.
        initAdapter(shareItems, itemInfo, listener);

        mShareContainer = (RecyclerView) findViewById(R.id.rv_share_container);
        // Places spanCount cells per row, so with the default of 3 and the three entries from
        // getDefaultItems, all of them fit on one row.
        mShareContainer.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        mShareContainer.setAdapter(mAdapter);
    }

    private void initViewInfo(ViewInfo viewInfo) {
        mHeaderTV = (TextView) findViewById(R.id.tv_header);
        mFooterTV = (TextView) findViewById(R.id.tv_footer);
        mHeaderDivider = findViewById(R.id.header_divider);
        mFooterDivider = findViewById(R.id.footer_divider);

        if(viewInfo.onFooterClickListener == null) {
            // Writes the default into the builder's ViewInfo itself, so that object ends up
            // holding the dismiss listener.
            viewInfo.onFooterClickListener = mDefaultFooterClickListener;
        }

        // A hidden header skips its text, color and size entirely, and its divider is decided
        // separately below.
        if(viewInfo.showHeaderTitle) {
            mHeaderTV.setText(viewInfo.headerTitle);
            mHeaderTV.setTextColor(viewInfo.headerColor);
            mHeaderTV.setTextSize(viewInfo.headerSize);
        } else {
            mHeaderTV.setVisibility(View.GONE);
        }
        if(viewInfo.showFooterTitle) {
            mFooterTV.setText(viewInfo.footerTitle);
            mFooterTV.setTextColor(viewInfo.footerColor);
            mFooterTV.setTextSize(viewInfo.footerSize);
            // This is the only place the footer listener is attached, so a hidden footer has no
            // click handling at all.
            mFooterTV.setOnClickListener(viewInfo.onFooterClickListener);
        } else {
            mFooterTV.setVisibility(View.GONE);
        }

        mHeaderDivider.setVisibility(viewInfo.showHeaderDivider ? View.VISIBLE : View.GONE);
        mFooterDivider.setVisibility(viewInfo.showFooterDivider ? View.VISIBLE : View.GONE);

    }

    private void initAdapter(List<ShareItem> shareItems, ShareAdapter.ItemInfo itemInfo, OnItemClickListener listener) {
        mShareItems = shareItems;
        mAdapter = new ShareAdapter(itemInfo);
        mAdapter.setItems(mShareItems);
        // The adapter reports clicks to this dialog rather than to the caller's listener, so the
        // caller's listener can be swapped later through setOnItemClickListener without touching
        // the adapter.
        mAdapter.setOnItemClickListener(this);
        mOnItemClickListener = listener;
    }

    public void setShareItems(Collection<ShareItem> shareItems) {
        // A null argument is ignored. Otherwise the kept list is cleared and refilled in place,
        // which also changes the list the builder holds, and notifyDataSetChanged redraws every
        // cell.
        if (shareItems != null) {
            mShareItems.clear();
            mShareItems.addAll(shareItems);
            if(mAdapter != null) {
                mAdapter.setItems(mShareItems);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public List<ShareItem> getShareItems() {
        // Returns the live list rather than a copy. Editing it directly does not notify the
        // adapter, so the grid may not redraw until setShareItems is called.
        return mShareItems;
    }

    public ShareItem getShareItem(int position) {
        // position matches the one passed to OnItemClickListener, and an out-of-range index makes
        // the list throw IndexOutOfBoundsException.
        return mShareItems.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Takes effect at once, because onItemClick reads this field on every tap, and null turns
        // taps into no-ops.
        mOnItemClickListener = listener;
    }

    public static Collection<ShareItem> getDefaultItems() {
        // Returns a new list on each call with three items in a fixed order: the HAO_WA_WANG entry
        // at position 0, WEI_XIN at 1 and WEI_XIN_CIRCLE at 2. The position of a click indexes
        // this order.
        List<ShareItem> shareItemList = new ArrayList<>();

        ShareItem itemHaoWaWang = new ShareItem();
        itemHaoWaWang.setType(ShareType.HAO_WA_WANG);
        itemHaoWaWang.setIcon(R.drawable.msg_selected);
        itemHaoWaWang.setLabel("拼食材");
        shareItemList.add(itemHaoWaWang);

        ShareItem itemWX = new ShareItem();
        itemWX.setType(ShareType.WEI_XIN);
        itemWX.setIcon(R.drawable.share_weixin);
        itemWX.setLabel("微信");
        shareItemList.add(itemWX);

        ShareItem itemWXCircle = new ShareItem();
        itemWXCircle.setType(ShareType.WEI_XIN_CIRCLE);
        itemWXCircle.setIcon(R.drawable.share_friends);
        itemWXCircle.setLabel("朋友圈");
        shareItemList.add(itemWXCircle);

        return shareItemList;
    }



    public static Collection<ShareItem> getWXAndWXCircleItems(){
        // Two-item variant with WEI_XIN at position 0 and WEI_XIN_CIRCLE at 1, using icon
        // resources different from those in getDefaultItems.
        List<ShareItem> shareItemList = new ArrayList<>();

        ShareItem itemWX = new ShareItem();
        itemWX.setType(ShareType.WEI_XIN);
        itemWX.setIcon(R.drawable.psc_wechat);
        itemWX.setLabel("微信");
        shareItemList.add(itemWX);

        ShareItem itemWXCircle = new ShareItem();
        itemWXCircle.setType(ShareType.WEI_XIN_CIRCLE);
        itemWXCircle.setIcon(R.drawable.psc_wechat_moments);
        itemWXCircle.setLabel("朋友圈");
        shareItemList.add(itemWXCircle);

        return shareItemList;
    }

    @Override
    public void onItemClick(View v, int position, int viewType) {
        // Drops the clicked view and viewType and forwards only the position, together with this
        // dialog so the handler can dismiss it.
        if(mOnItemClickListener == null) {
            return;
        }
        mOnItemClickListener.onItemClick(this, position);
    }

}
