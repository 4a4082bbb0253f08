// Stand-in for Forge's SimpleChannel over the one integrated connection: a message is encoded
// with its id into bytes, decoded from them and handed to the other side's handler.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Messages are looked up by their class, written to a buffer and read back by id, then handed
 * straight to the registered handler, with no network connection in between.
 */
public class SimpleChannel {
    private final ResourceLocation name;
    private final List<Message<?>> messages = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public record Message<M>(int id, Class<M> type, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(type, id, direction);
    }

    public List<Message<?>> messages() {
        return messages;
    }

    public ResourceLocation name() {
        return name;
    }

    /** From the client's player to the server. */
    public <M> void sendToServer(M message) {
        ServerPlayer player = Minecraft.m_91087_().player;
        if (player != null) {
            deliver(message, NetworkDirection.PLAY_TO_SERVER, player);
        }
    }

    /** To the client, when the target is the player connected on it. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // Only a target that is the client's own player is delivered; any other player silently
        // gets nothing, where Forge's channel would send to that player's connection.
        if (target.player() != null && target.player() == Minecraft.m_91087_().player) {
            deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Message<M> sent = (Message<M>) messages.stream().filter(m -> m.type() == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalStateException("Unregistered message " + message.getClass()));
        if (sent.direction() != direction) {
            throw new IllegalStateException(message.getClass().getSimpleName() + " may not go " + direction);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(sent.id());
        sent.encoder().accept(message, buf);
        int id = buf.m_130242_();
        receive(messages.stream().filter(m -> m.id() == id).findFirst().orElseThrow(), buf, sender);
    }

    private static <M> void receive(Message<M> received, FriendlyByteBuf buf, ServerPlayer sender) {
        M decoded = received.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // Unlike Forge's consumerMainThread, which queues the handler onto the main thread, this
        // stub runs it at once on the calling thread.
        received.handler().accept(decoded, () -> context);
    }

    public final class MessageBuilder<M> {
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        private MessageBuilder(Class<M> type, int id, NetworkDirection direction) {
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.handler = handler;
            return this;
        }

        public void add() {
            messages.add(new Message<>(id, type, direction, encoder, decoder, handler));
        }
    }
}
