/*
 * Shows one row per tag group, with a title and a multi-select flow of that group's tags built
 * fresh on each bind. Before the tags are added, a tag is pre-selected when its label equals a
 * label in any group of the merchant data given to setTagsOrinalBeanX. That data must be set
 * before binding for pre-selection to apply. When the user changes the selection, the listener
 * writes the outcome back into each tag's select flag and redraws the flow.
 */
package com.bellator.psc.activity.home.bindmerchant.dialog.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.response.MerchantListRep;
import com.bellator.psc.util.TypeConverter;
import com.bellator.psc.view.flowlayout.reset.TagFlowLayout;

import java.util.Set;

public class ContactAttrAdapter extends BaseQuickAdapter<MerchantListRep.DataBean.TagsBean, BaseViewHolder> {


    /**
     * Merchant data whose tag groups drive pre-selection. While it is null, this adapter
     * pre-selects nothing.
     */
    MerchantListRep.DataBean dataBean;


    public ContactAttrAdapter() {
        super(R.layout.adapter_contact_attr);

    }

    /**
     * Only stores the reference. Rows that are already bound are not redrawn until the adapter is
     * notified.
     */
    public void setTagsOrinalBeanX(MerchantListRep.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantListRep.DataBean.TagsBean data) {
        helper.setText(R.id.tv_title, data.getLabel());
        TagFlowLayout tagFlowLayout = helper.getView(R.id.tag_item);
        // A new tag adapter is made on each bind, so each row's flow holds only its own group's
        // tags. The listener below captures this instance.
        final ContactAttrTagAdapter tagAdapter = new ContactAttrTagAdapter();

        tagFlowLayout.setType(TagFlowLayout.Type.MULTIPLE);
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // mark each tag as selected if its id matches one at a selected position
                for (MerchantListRep.DataBean.TagsBean.ListBean tagsBean : data.getList()) {
                    // Worked example: if selectPosSet is {0, 2} and the tags at those positions
                    // have ids 5 and 9, every tag in the group whose id converts to 5 or 9 becomes
                    // selected, and every other tag becomes unselected.
                    boolean hasSelected = false;
                    for (Integer position : selectPosSet) {
                        MerchantListRep.DataBean.TagsBean.ListBean item = tagAdapter.getItem(position);
                        if (item != null) {
                            // Ids are compared after TypeConverter.stringToInt, not as strings.
                            if (TypeConverter.stringToInt(tagsBean.getId()) == TypeConverter.stringToInt(item.getId())) {
                                hasSelected = true;
                                break;
                            }
                        }
                    }
                    tagsBean.setSelect(hasSelected);
                }
                tagAdapter.notifyDataChanged();

            }
        });

        // The listener and adapter are attached before any tags are added. The notifyDataChanged
        // call below then draws the filled list.
        tagFlowLayout.setAdapter(tagAdapter);


        // A null or empty group list leaves the flow with no tags.
        if (data.getList() != null && data.getList().size() > 0) {
            for (MerchantListRep.DataBean.TagsBean.ListBean listBean : data.getList()) {

                // pre-select tags whose label already appears in the merchant's tag list
                if (dataBean != null) {
                    if (dataBean != null) {
                        // The scan only ever sets a flag to true and never clears one. A tag
                        // already flagged as selected therefore stays selected even without a
                        // match.
                        for (MerchantListRep.DataBean.TagsBean tagGroup : dataBean.getTag_list()) {

                            if (tagGroup != null && tagGroup.getList().size() > 0) {
                                for (MerchantListRep.DataBean.TagsBean.ListBean attr : tagGroup.getList()) {

                                    // Pre-selection matches by label, while the listener above
                                    // matches by id.
                                    if (listBean.getLabel().equals(attr.getLabel())) {
                                        listBean.setSelect(true);
                                        break;
                                    }
                                }
                            }

                        }
                    }
                }
                // Each tag is added after its flag is settled, so getView reads the final state.
                tagAdapter.addItem(listBean);
            }
            tagAdapter.notifyDataChanged();
        }


    }
}
