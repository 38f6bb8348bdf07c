/*
 * Constructs a ZnMigrationUtil in main and discards the instance.
 */
package com.talrarex.tipa.api;

public class CheckProps
{
	public static void main(String[] args) {
		new ZnMigrationUtil();
	}
}
