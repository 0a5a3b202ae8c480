/*
 * Data object for a news item owned by one portal. The service overwrites type and pid with the
 * portal it saves under, and lists a portal's items newest first by date.
 */
package eu.bratavex.uoaadmintoolslibrary.entities.news;

import eu.bratavex.uoaadmintoolslibrary.entities.PortalType;

import java.util.Date;

public class News {

	private String id;
	private PortalType type;
	private String pid;
	private Date date;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public PortalType getType() {
		return type;
	}

	public void setType(PortalType type) {
		this.type = type;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}
}
