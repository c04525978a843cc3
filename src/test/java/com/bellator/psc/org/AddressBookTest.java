package com.bellator.psc.org;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.activity.ContactOftenActivity;
import com.bellator.psc.imsdk.activity.ContactsRActivity;
import com.bellator.psc.imsdk.activity.SearchStructureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 41: the company address book, from the home screen's "Mine" tab. */
public class AddressBookTest extends OrgTest {

    @Test
    public void companyAddressBook() throws Exception {
        // Home → [Mine] → 通讯录 opens ContactsRActivity for a logged-in merchant
        loginMerchant("13800000041", "通讯录总店", true);
        final Activity contacts = open(new Intent(RuntimeEnvironment.application, ContactsRActivity.class));
        waitFor(() -> shown(contacts).contains("通讯录总店"));

        click(contacts, R.id.ll_general_contact);
        assertTrue(follow(contacts) instanceof ContactOftenActivity);
        click(contacts, R.id.tv_search_staff);
        assertTrue(follow(contacts) instanceof SearchStructureActivity);
    }
}
