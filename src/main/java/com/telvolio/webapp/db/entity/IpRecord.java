/*
 * An immutable row of ip_record: the AUTOINCREMENT id and the address text.
 */
package com.telvolio.webapp.db.entity;

/** One stored IP record. */
public class IpRecord {
    public final long id;
    public final String ip;

    public IpRecord(long id, String ip) {
        this.id = id;
        this.ip = ip;
    }
}
