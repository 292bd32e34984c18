/*
 * Keeps a process-wide set of application instances read from FastCache table 16, and gives the
 * ones named "Http Agent", "Wap Agent" or "DownloadFun Tomcat" sequence numbers starting at 1. The
 * constructor loads the set, builds the number table and then starts a daemon listener thread.
 * That thread applies each table 16 event to the set and rebuilds the table while holding this
 * object's lock, which the public getters also take.
 */
package cn.com.norverio.ismap.util;

import alcatel.tess.hometop.gateways.tracer.Tracer;
import alcatel.tess.hometop.gateways.tracer.TracerManager;

import com.nextenso.dbase.api.FastCache;
import com.nextenso.dbase.api.FastCacheException;
import com.nextenso.mgmt.bos.AppInstance;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

public class InstanceInfo {
	/**
	 * Built eagerly when the class loads, so the load and thread start happen at that point.
	 */
	private static InstanceInfo instanceInfo = new InstanceInfo();
	private Set knownInstances = new TreeSet();
	/**
	 * Keyed by inst.getInstance() and cleared and refilled on every rebuild.
	 */
	private Hashtable table = null;
	private InstanceInfoThread thread = null;
	private Tracer logger = TracerManager.getTracer("pxlet");

	public static InstanceInfo getInstance() {
		if (instanceInfo == null) {
			instanceInfo = new InstanceInfo();
		}
		return instanceInfo;
	}

	/**
	 * Numbers follow the set's iteration order and skip other names: [Http Agent A, Other B, Wap
	 * Agent C] gives A→1 and C→2.
	 */
	private void updateInstanceTable() {
		if (knownInstances != null) {
			table.clear();
			int seq = 1;
			for (Iterator it = knownInstances.iterator(); it.hasNext();) {
				AppInstance inst = (AppInstance) it.next();
				if (inst.getName().equalsIgnoreCase("Http Agent") || inst.getName().equalsIgnoreCase("Wap Agent")
						|| inst.getName().equalsIgnoreCase("DownloadFun Tomcat")) {
					if (logger.isEnabled(7))
						logger.logDebug("updateInstanceTable: inst.getHost()=" + inst.getHost()
								+ ", inst.getInstance()=" + inst.getInstance() + ", inst.getName()=" + inst.getName());
					table.put((inst.getInstance()), new Integer(seq));
					++seq;
				}
			}
		}
	}

	private InstanceInfo() {
		// The field initializer has already run, so this covers only a null returned by
		// getTracer("pxlet").
		if (logger == null)
			logger = TracerManager.getTracer();
		table = new Hashtable();
		// Must come before updateInstanceTable, which reads this set.
		knownInstances = load();
		updateInstanceTable();
		if (thread == null) {
			thread = new InstanceInfoThread();
			// Daemon, so the endless listener does not keep the JVM alive.
			thread.setDaemon(true);
			thread.start();
		}
	}

	/**
	 * On any exception it logs the error and returns the entries collected so far, which may be
	 * none.
	 */
	public Set load() {
		Set instances = new TreeSet();
		try {
			FastCache fc = new FastCache();
			int h = fc.listSetup(16, null, true);
			Vector v = fc.listEntries(h);
			for (int i = 0; i < v.size(); i++) {
				FastCache.Entry e = (FastCache.Entry) v.elementAt(i);
				instances.add(new AppInstance(e.getKey(), e.getValue()));
			}
		} catch (com.nextenso.dbase.api.FastCacheException e) {
			logger.logErr("FastCacheException", e);
		} catch (Exception e) {
			logger.logErr("Exception", e);
		}
		return instances;
	}

	public synchronized Set getKnowInstances() {
		// A copy, so callers can iterate while the listener changes the original.
		return new TreeSet(knownInstances);
	}

	public synchronized int getSequence(String inst) {
		if (table.containsKey(inst))
			return ((Integer) table.get(inst)).intValue();
		else
			return 99;
	}

	private class InstanceInfoThread extends Thread {
		public void run() {
			FastCache fc = null;
			try {
				fc = new FastCache();
			} catch (Exception e) {
				logger.logErr("Fatal: unable to get database handle", e);
				// With no handle the thread ends, and the set is never updated after construction.
				return;
			}
			while (true) {
				try {
					fc.setListenCriteria(16, 7, null);
					fc.activateListener();
					while (true) {
						FastCache.Entry e = fc.getEvent();
						synchronized (InstanceInfo.this) {
							switch (e.getTableId()) {
							case 16: {
								AppInstance inst = new AppInstance(e.getKey(), e.getValue());
								if (logger.isEnabled(7)) {
									logger.logDebug("InstanceInfoThread receive FastCache event, tableId = "
											+ e.getTableId() + ", event = " + e.getEvent() + ", instance = "
											+ inst.toString());
									logger.logDebug("knownInstances.size() = " + knownInstances.size());
								}
								// Event 4 removes the instance and event 2 replaces it; any other
								// event adds it.
								if (e.getEvent() == 4) {
									knownInstances.remove(inst);
								} else if (e.getEvent() == 2) {
									// An add alone keeps an existing equal element, so removing
									// first makes the set hold the new value.
									if (knownInstances.contains(inst))
										knownInstances.remove(inst);
									knownInstances.add(inst);
								} else {
									knownInstances.add(inst);
								}
								if (logger.isEnabled(7))
									logger.logDebug("knownInstances.size() = " + knownInstances.size());
								updateInstanceTable();
								break;
							}
							default: {
								logger.logInfo("InstanceInfoThread: unknow tableId " + e.getTableId());
							}
							}
						}
					}
				} catch (FastCacheException e) {
					// After logging, the outer loop registers the listener again.
					logger.logErr("InstanceInfoThread FastCacheException: ", e);
				} catch (Exception e) {
					logger.logErr("InstanceInfoThread Exception: ", e);
				}
			}
		}
	}

}
