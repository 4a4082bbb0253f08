// Stand-in for Mojang's VertexConsumer; nothing is rasterised, so it takes nothing.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
