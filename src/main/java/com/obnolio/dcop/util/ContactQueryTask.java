/*
 * Runs one phone-number search on a background thread for ContactLoader. It first reads every
 * phone row and keeps, per contact ID, a number that starts with one of the comma-separated
 * prefixes in the keyword. It then walks contacts ordered by most recently contacted and appends
 * an id/name/number map to the owner's shared list for each contact that has a phone number and a
 * kept match. The list is then posted to the loader's static handler as message 0.
 */
package com.obnolio.dcop.util;

import android.database.Cursor;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;

import java.util.HashMap;
import java.util.Map;

final class ContactQueryTask
        implements Runnable {

    final ContactLoader owner;

    ContactQueryTask(final ContactLoader loader, String contactString) {
        owner = loader;
        keyword = contactString;
    }

    private final String keyword;

    @Override
    public final void run() {
        Cursor cur = null;
        Cursor phone = null;
        try {
            Map<String, String> phoneMap = new HashMap<String, String>();

            // 使用ContentResolver查找联系人数据
            phone = ContactLoader.context.getContentResolver().query(
                    android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    null,
                    null,
                    null);
            if (phone.moveToFirst()) {
                do {
                    String phoneNumber = phone
                            .getString(phone
                                    .getColumnIndex(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String phoneID = phone
                            .getString(phone
                                    .getColumnIndex(android.provider.ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    // phoneMap holds one number per contact: when several of a contact's numbers
                    // match, the last row read replaces the earlier ones.
                    if (StringUtil.containsPhone(phoneNumber, keyword)) {
                        phoneMap.put(phoneID, phoneNumber);
                    }
                } while (phone.moveToNext());
            }

            // 使用ContentResolver查找联系人数据
            cur = ContactLoader.context
                    .getContentResolver()
                    .query(ContactsContract.Contacts.CONTENT_URI,
                            new String[]{Contacts._ID,
                                    Contacts.DISPLAY_NAME,
                                    Contacts.HAS_PHONE_NUMBER},
                            null,
                            null,
                            ContactsContract.Contacts.LAST_TIME_CONTACTED + " desc");
            // 遍历查询结果，找到所有联系人
            if (cur.moveToFirst()) {
                int idFieldColumnIndex = cur.getColumnIndex(Contacts._ID);
                int nameFieldColumnIndex = cur
                        .getColumnIndex(Contacts.DISPLAY_NAME);
                do {
                    String contactId = null;
                    int cnum = cur
                            .getInt(cur
                                    .getColumnIndex(Contacts.HAS_PHONE_NUMBER));
                    // Contacts whose HAS_PHONE_NUMBER is 0 are skipped before any lookup in
                    // phoneMap.
                    if (cnum > 0) {
                        // 获得联系人的ID号
                        contactId = cur.getString(idFieldColumnIndex);
                        // 获得联系人姓名
                        String contactName = cur
                                .getString(nameFieldColumnIndex);
                        // A fresh map is assigned for every contact with a number, including ones
                        // not added, so currentContact ends up as the last contact examined.
                        owner.currentContact = new HashMap<String, String>();
                        if (phoneMap.containsKey(contactId)) {
                            // normalizePhone keeps the last 11 characters after stripping
                            // separators, and the keyword is checked again on that form; spaces
                            // are then removed before the number is stored.
                            String str = StringUtil.normalizePhone(phoneMap.get(contactId));
                            if (StringUtil.containsPhone(str, keyword)) {
                                owner.currentContact.put("id", contactId);
                                owner.currentContact.put("name", contactName);
                                String num = str.replaceAll(" ", "");
                                owner.currentContact.put("number", num);
                                owner.contacts.add(owner.currentContact);
                            }
                        }
                    }
                }
                while (cur.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each cursor is closed in its own try, so a failure closing one still lets the other
            // be closed.
            if (cur != null) {
                try {
                    cur.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (phone != null) {
                try {
                    phone.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // This runs after the finally block, so the handler is notified even when a query throws;
        // obj is the loader's own list object.
        final Message m = ContactLoader.handler.obtainMessage(0, owner.contacts);
        ContactLoader.handler.sendMessage(m);
    }
}
