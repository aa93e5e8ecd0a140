// Stand-in for Fabric's Kit (no registry serves Fabric): the base of the kits passed to
// Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
