/*
 * Kinds of portal. The services take one together with a pid to scope each item to a portal.
 */
package eu.bratavex.uoaadmintoolslibrary.entities;

public enum PortalType {
	PORTAL, COMMUNITY, PROJECT
}
