/*
 * Stand-in for Forge's IEventBus: the calls the mod and the host make on an event bus.
 */
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {

    /** Subscreve os métodos estáticos @SubscribeEvent da classe dada. */
    void register(Object target);

    /** Subscreve o ouvinte para o tipo de evento do seu parâmetro. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Chama cada ouvinte de cujo tipo o evento é instância. */
    void post(Event event);
}
