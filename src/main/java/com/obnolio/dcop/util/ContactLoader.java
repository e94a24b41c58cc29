/*
 * Keeps one shared instance that starts a contact search on a new thread and owns the result list
 * that thread fills. getInstance must run before loadContacts, because it sets the static handler
 * and context the task reads. Each call replaces them, so results go to the handler of the most
 * recent caller.
 */
package com.obnolio.dcop.util;

import android.content.Context;
import android.os.Handler;

import com.obnolio.dcop.doman.GroupData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ContactLoader {

    List<Map<String, String>> contacts = new CopyOnWriteArrayList();
    Map<String, String> currentContact = null;
    static Context context;
    static Handler handler;
    private static ContactLoader instance;
    private List<GroupData> groups = new ArrayList();
    private Map<String, List<String>> groupMembers = new ConcurrentHashMap();

    public static ContactLoader getInstance(Handler handlerContext, Context context) {
        if (instance == null) {
            instance = new ContactLoader();
        }
        handler = handlerContext;
        ContactLoader.context = context;
        return instance;
    }

    private ContactLoader() {
    }

    /**
     * The list is cleared before the thread starts, so the list later posted to the handler holds
     * the matches this search's task appended.
     */
    public final void loadContacts(String contactString) {
        if (contacts != null && contacts.size() > 0) {
            contacts.clear();
        }
        new Thread(new ContactQueryTask(this, contactString)).start();
    }
}
