// Stand-in for the vivo ad SDK: a location the app may hand over (unused here).
package com.vivo.mobilead.model;

public class VLocation {
}
