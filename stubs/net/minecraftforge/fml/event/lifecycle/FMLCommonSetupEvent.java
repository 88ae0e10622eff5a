/*
 * Stand-in for Forge's FMLCommonSetupEvent: posted on the mod bus at common setup; work given to
 * enqueueWork goes to the loader's queue, which runs it after the event.
 */
package net.minecraftforge.fml.event.lifecycle;

import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {

    private final List<Runnable> queue;

    public FMLCommonSetupEvent(List<Runnable> queue) {
        this.queue = queue;
    }

    public void enqueueWork(Runnable work) {
        queue.add(work);
    }
}
