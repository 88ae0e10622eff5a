/*
 * Stand-in for Forge's Capability: the key under which an entity holds a piece of data.
 */
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
