/*
 * Stand-in for Forge's ServerAboutToStartEvent: posted on the Forge bus when the server starts,
 * after its SERVER configs are loaded.
 */
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerAboutToStartEvent extends Event {
}
