/*
 * Draws the client's mining debug overlay into the world. Once per frame, after translucent
 * blocks, onRenderLevel shifts the pose by the negated camera position and passes each stored
 * snapshot whose maid is in the current level to renderSnapshot. renderSnapshot outlines the
 * target ore, the work position and each vein block as one-block boxes, then floats the phase name
 * above the maid. Box lines and label text go through one buffer source, so the order of fetching,
 * drawing and flushing matters.
 */
package com.brinera.minetogether.client.debug;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.brinera.minetogether.ModIds;
import com.brinera.minetogether.debug.DebugBlockPos;
import com.brinera.minetogether.debug.MiningDebugSnapshot;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = ModIds.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class MiningDebugRenderer {
    private static final float TARGET_RED = 1.0f;
    private static final float TARGET_GREEN = 0.35f;
    private static final float TARGET_BLUE = 0.0f;
    private static final float TARGET_ALPHA = 1.0f;
    private static final float WORK_RED = 0.0f;
    private static final float WORK_GREEN = 1.0f;
    private static final float WORK_BLUE = 1.0f;
    private static final float WORK_ALPHA = 1.0f;
    /**
     * Vein boxes use alpha 0.5, so they look fainter than the opaque target and work boxes.
     */
    private static final float VEIN_RED = 1.0f;
    private static final float VEIN_GREEN = 1.0f;
    private static final float VEIN_BLUE = 0.6f;
    private static final float VEIN_ALPHA = 0.5f;
    private static final int PHASE_TEXT_COLOR = 0xFFFFEE88;
    /**
     * Height in blocks above the top of the maid at which the label's baseline is placed.
     */
    private static final float PHASE_TEXT_OFFSET = 0.5f;

    private MiningDebugRenderer() {}

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // The event fires for several stages each frame; filtering to one stage keeps the overlay
        // from being drawn more than once.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        // With no client level loaded there are no entities to look up, so nothing is drawn.
        if (mc.f_91073_ == null) {
            return;
        }

        PoseStack poseStack = event.getPoseStack();
        Vec3 camPos = event.getCamera().m_90583_();
        MultiBufferSource.BufferSource bufferSource = mc.m_91269_().m_110104_();

        poseStack.m_85836_();
        // Shifting by the negated camera position lets the boxes be built from absolute block
        // coordinates; the pop after the loop restores the pose for later renderers.
        poseStack.m_85837_(-camPos.f_82479_, -camPos.f_82480_, -camPos.f_82481_);

        for (Map.Entry<Integer, MiningDebugSnapshot> entry : MiningDebugClient.snapshots()) {
            Entity entity = mc.f_91073_.m_6815_(entry.getKey());
            // Skips maids that are not loaded on this client or are in another level; their entry
            // stays in the map until a clear packet removes it.
            if (entity == null || entity.m_9236_() != mc.f_91073_) {
                continue;
            }
            // Taken again for each maid: the previous label's text took over the shared builder.
            VertexConsumer lineConsumer = bufferSource.m_6299_(RenderType.m_110504_());
            renderSnapshot(poseStack, lineConsumer, bufferSource, mc, entity, entry.getValue());
        }

        // Flushes the last snapshot's boxes; each earlier one's were ended when its label took the
        // shared builder.
        bufferSource.m_109912_(RenderType.m_110504_());
        poseStack.m_85849_();
    }

    private static void renderSnapshot(
            PoseStack poseStack,
            VertexConsumer lineConsumer,
            MultiBufferSource.BufferSource bufferSource,
            Minecraft mc,
            Entity entity,
            MiningDebugSnapshot snapshot) {
        DebugBlockPos target = snapshot.targetOre();
        if (target != null) {
            drawBlockBox(poseStack, lineConsumer, target, TARGET_RED, TARGET_GREEN, TARGET_BLUE, TARGET_ALPHA);
        }
        DebugBlockPos work = snapshot.workPosition();
        if (work != null) {
            drawBlockBox(poseStack, lineConsumer, work, WORK_RED, WORK_GREEN, WORK_BLUE, WORK_ALPHA);
        }
        // Vein boxes come after the target and work boxes, and fromState leaves the target ore out
        // of the vein list, so the target block is outlined once.
        for (DebugBlockPos vein : snapshot.veinBlocks()) {
            drawBlockBox(poseStack, lineConsumer, vein, VEIN_RED, VEIN_GREEN, VEIN_BLUE, VEIN_ALPHA);
        }
        renderPhaseLabel(mc, poseStack, bufferSource, entity, snapshot);
    }

    private static void drawBlockBox(
            PoseStack poseStack,
            VertexConsumer consumer,
            DebugBlockPos pos,
            float red,
            float green,
            float blue,
            float alpha) {
        // Unit cube over the block: block (10, 64, -3) gives a box from (10, 64, -3) to (11, 65,
        // -2).
        AABB box = new AABB(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1);
        LevelRenderer.m_109646_(poseStack, consumer, box, red, green, blue, alpha);
    }

    private static void renderPhaseLabel(
            Minecraft mc,
            PoseStack poseStack,
            MultiBufferSource.BufferSource bufferSource,
            Entity entity,
            MiningDebugSnapshot snapshot) {
        // The key is a fixed prefix followed by the phase name; a phase named DIGGING gives the
        // key ending in phase.DIGGING.
        String phaseKey = "debug.touhou_maid_mine_together.phase." + snapshot.phaseName();
        Component label = Component.m_264568_(phaseKey, snapshot.phaseName());

        poseStack.m_85836_();
        // Places the label over the maid's x and z, PHASE_TEXT_OFFSET above the top of its height.
        poseStack.m_85837_(entity.m_20185_(), entity.m_20186_() + entity.m_20206_() + PHASE_TEXT_OFFSET, entity.m_20189_());
        poseStack.m_252781_(mc.m_91290_().m_253208_());
        // Shrinks glyph units to 1/40 of a block; the negative x and y factors flip the text's
        // axes.
        poseStack.m_85841_(-0.025f, -0.025f, 0.025f);

        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        // Starting at minus half the width centres the label horizontally over the maid.
        float textWidth = mc.f_91062_.m_92852_(label);
        mc.f_91062_.m_272077_(
                label,
                -textWidth / 2.0f,
                0.0f,
                PHASE_TEXT_COLOR,
                false,
                matrix,
                bufferSource,
                Font.DisplayMode.SEE_THROUGH,
                0,
                15728880);
        // Each label's text batch, the last one started, is flushed separately, once per maid.
        bufferSource.m_173043_();
        poseStack.m_85849_();
    }
}
