// Stand-in for Minecraft's MultiBufferSource; nothing is rasterised, so buffers take nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final VertexConsumer consumer = new VertexConsumer() { };

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return consumer;
        }

        /**
         * Ending a batch draws nothing, whereas Minecraft flushes the buffered vertices.
         */
        public void m_109912_(RenderType type) {
        }

        public void m_173043_() {
        }
    }
}
