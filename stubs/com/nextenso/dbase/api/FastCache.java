/*
 * Stand-in for FastCache, the shared table store of the Nextenso platform,
 * which no registry serves: an in-process store. It starts empty, as no
 * platform runs beside it; put adds or replaces an entry and raises its
 * event for every FastCache listening to that table.
 */
package com.nextenso.dbase.api;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class FastCache {

    public static final int EVENT_ADD = 1;

    public static final int EVENT_MODIFY = 2;

    private static final Hashtable tables = new Hashtable();

    private static final Vector listeners = new Vector();

    private int listenTableId = -1;

    private LinkedList events = new LinkedList();

    public static class Entry {

        private int tableId;

        private String key;

        private String value;

        private int event;

        Entry(int tableId, String key, String value, int event) {
            this.tableId = tableId;
            this.key = key;
            this.value = value;
            this.event = event;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public int getTableId() {
            return tableId;
        }

        public int getEvent() {
            return event;
        }
    }

    private static synchronized Map table(int tableId) {
        Integer id = new Integer(tableId);
        Map table = (Map) tables.get(id);
        if (table == null) {
            table = new TreeMap();
            tables.put(id, table);
        }
        return table;
    }

    /**
     * Adds or replaces an entry of a table, and raises its event.
     */
    public static void put(int tableId, String key, String value) {
        Map table = table(tableId);
        int event;
        synchronized (table) {
            event = (table.put(key, value) == null) ? EVENT_ADD : EVENT_MODIFY;
        }
        Entry entry = new Entry(tableId, key, value, event);
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                ((FastCache) listeners.elementAt(i)).raise(entry);
            }
        }
    }

    /**
     * Prepares a listing of a table; the handle, here the table id, gives
     * its entries.
     */
    public int listSetup(int tableId, String criteria, boolean all) throws FastCacheException {
        return tableId;
    }

    public Vector listEntries(int handle) throws FastCacheException {
        Map table = table(handle);
        Vector entries = new Vector();
        synchronized (table) {
            for (Iterator it = table.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                entries.add(new Entry(handle, (String) e.getKey(), (String) e.getValue(), EVENT_ADD));
            }
        }
        return entries;
    }

    public void setListenCriteria(int tableId, int events, String criteria) throws FastCacheException {
        this.listenTableId = tableId;
    }

    public void activateListener() throws FastCacheException {
        if (!listeners.contains(this)) {
            listeners.add(this);
        }
    }

    /**
     * The next event of the listened table, waiting until one comes.
     */
    public synchronized Entry getEvent() throws FastCacheException {
        while (events.isEmpty()) {
            try {
                wait();
            } catch (InterruptedException e) {
                throw new FastCacheException("interrupted");
            }
        }
        return (Entry) events.removeFirst();
    }

    private synchronized void raise(Entry entry) {
        if (entry.getTableId() == listenTableId) {
            events.addLast(entry);
            notifyAll();
        }
    }
}
