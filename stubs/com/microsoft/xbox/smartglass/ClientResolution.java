/*
 * Stand-in for the SmartGlass SDK (not available here; the console and Microsoft account sign-in
 * are not rebuilt): the client screen's size and density.
 */
package com.microsoft.xbox.smartglass;

public class ClientResolution {

	public final short width;
	public final short height;
	public final short dpiX;
	public final short dpiY;

	public ClientResolution(short width, short height, short dpiX, short dpiY) {
		this.width = width;
		this.height = height;
		this.dpiX = dpiX;
		this.dpiY = dpiY;
	}
}
