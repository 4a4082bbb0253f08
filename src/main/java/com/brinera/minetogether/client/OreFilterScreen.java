/*
 * Client screen for editing an ore roster: blocks from the MiningTags.ORES tag are sorted by
 * registry id, narrowed by the search text, and shown fifteen per page as doubled icons in a 3×5
 * grid. Clicking an icon toggles that block's id in the selected set, and the mode button switches
 * between whitelist and blacklist; both start from the menu's snapshot. Nothing is sent while
 * editing; on close, the mode and a copy of the selected ids go to the server in one
 * SaveOreFilterPacket together with the menu's hand.
 */
package com.brinera.minetogether.client;

import com.brinera.minetogether.ModIds;
import com.brinera.minetogether.inventory.OreFilterMenu;
import com.brinera.minetogether.mining.MiningTags;
import com.brinera.minetogether.mining.OreFilterMode;
import com.brinera.minetogether.mining.OreListFilter;
import com.brinera.minetogether.network.ModNetwork;
import com.brinera.minetogether.network.SaveOreFilterPacket;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * 名单客户端界面:背景图居中绘制,矿物以 2.0× 大图标按格排列。
 * 白名单 / 黑名单切换、小按钮翻页、搜索框。
 */
public class OreFilterScreen extends AbstractContainerScreen<OreFilterMenu> {

    /** 背景贴图。 */
    private static final ResourceLocation BG =
            ResourceLocation.fromNamespaceAndPath(ModIds.MOD_ID, "textures/gui/ore_roster.png");
    /** 面板尺寸与贴图尺寸 */
    private static final int PANEL_W = 176;
    /**
     * The panel uses the full texture height but only 176 of its 256-pixel width; the background
     * draw copies exactly that region.
     */
    private static final int PANEL_H = 256;
    private static final int TEX_W = 256;
    private static final int TEX_H = 256;

    /**
     * Three columns by five rows gives the page size of 15 used by paging, drawing and clicks.
     */
    private static final int COLUMNS = 3;
    private static final int ROWS = 5;
    /** 格宽 = 2.0× 图标(32px)+ 4px 边距 = 36。 */
    private static final int CELL = 36;
    /** 大矿物:2.0× 原版 16px = 32px */
    private static final float ICON_SCALE = 2.0F;
    private static final int ICON_PX = 32;
    /**
     * Grid origin inside the panel; with CELL 36 the last icon ends at x 154 and y 222, above the
     * page controls at y 230.
     */
    private static final int GRID_LEFT = 50;
    private static final int GRID_TOP = 46;
    /**
     * ARGB colour with partial alpha, so the selection tint sits under the icon without hiding it.
     */
    private static final int SELECT_FILL = 0x60_4A_90_AE;

    /**
     * allOres holds the whole sorted tag contents; filtered is the subset matching query, and
     * every page index refers into filtered.
     */
    private final List<Block> allOres = new ArrayList<>();
    private final List<Block> filtered = new ArrayList<>();
    /**
     * Selected registry id strings; ids filtered out by the search or on other pages stay selected
     * and are still saved.
     */
    private final Set<String> selected = new HashSet<>();
    private OreFilterMode mode;
    private int page;
    private String query = "";
    private EditBox searchBox;

    public OreFilterScreen(OreFilterMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = PANEL_W;
        this.f_97727_ = PANEL_H;
        /* 标题/物品栏标签移到屏外,不显示 */
        this.f_97729_ = 10000;
        this.f_97731_ = 10000;
        // Starting state comes from the menu snapshot; selected is the screen's own set, so edits
        // stay local until close.
        this.mode = menu.getSnapshot().mode();
        this.selected.addAll(menu.getSnapshot().listedIds());
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The ore list is rebuilt on each init, and applyFilter then reuses the current query and
        // page.
        reloadAllOres();
        applyFilter();
        /* 顶部条带:白/黑名单切换 + 搜索框 */
        int topBarY = this.f_97736_ + 16;
        // The toggle only changes the local mode and relabels the button; the mode is sent on
        // close.
        this.m_142416_(Button.m_253074_(modeLabel(), button -> {
            mode = (mode == OreFilterMode.WHITELIST) ? OreFilterMode.BLACKLIST : OreFilterMode.WHITELIST;
            button.m_93666_(modeLabel());
        }).m_252987_(this.f_97735_ + 46, topBarY, 52, 16).m_253136_());
        this.searchBox = new EditBox(this.f_96547_, this.f_97735_ + 100, topBarY, 60, 16,
                Component.m_237115_("gui.touhou_maid_mine_together.ore_roster.search"));
        this.searchBox.m_94199_(64);
        this.searchBox.m_257771_(Component.m_237115_("gui.touhou_maid_mine_together.ore_roster.search"));
        // Each edit returns to the first page before refiltering, so a narrower result is seen
        // from its start; null text is treated as empty.
        this.searchBox.m_94151_(text -> {
            this.query = (text == null) ? "" : text;
            this.page = 0;
            applyFilter();
        });
        this.m_142416_(this.searchBox);
        /* 翻页:底部两侧小按钮;按钮本身静音,翻页成功时再播放翻页音 */
        int pgY = this.f_97736_ + 230;
        int cx = this.f_97735_ + 88;
        int btnW = 20;
        int gap = 28;
        // Previous stops at page 0, and the sound plays only when the page actually changed.
        this.m_142416_(silentPageButton(cx - gap - btnW, pgY, btnW, 16, Component.m_237113_("<"), b -> {
            if (page > 0) {
                page--;
                playPageTurnSound();
            }
        }));
        this.m_142416_(silentPageButton(cx + gap, pgY, btnW, 16, Component.m_237113_(">"), b -> {
            // Next is allowed only if the following page would start inside filtered, e.g. 31
            // results: on page 1, 2×15=30 < 31 so page 2 exists; on page 2, 45 ≥ 31 stops.
            if ((page + 1) * pageSize() < filtered.size()) {
                page++;
                playPageTurnSound();
            }
        }));
    }

    /** 静音按钮:不发点击音(翻页音改由 playPageTurnSound 自己给) */
    private static Button silentPageButton(int x, int y, int w, int h, Component msg, Button.OnPress onPress) {
        return new SilentPageButton(x, y, w, h, msg, onPress);
    }

    /** m_7435_=原版按钮点击发声方法(SRG);重写为空就不发 */
    private static final class SilentPageButton extends Button {
        private SilentPageButton(int x, int y, int w, int h, Component msg, Button.OnPress onPress) {
            super(x, y, w, h, msg, onPress, f_252438_);
        }

        @Override
        public void m_7435_(net.minecraft.client.sounds.SoundManager soundManager) {
            /* 故意不发音 */
        }
    }

    /** 翻页音(仅在客户端播放) */
    private void playPageTurnSound() {
        if (this.f_96541_ != null) {
            this.f_96541_.m_91106_().m_120367_(net.minecraft.client.resources.sounds.SimpleSoundInstance
                    .m_119752_(net.minecraft.sounds.SoundEvents.f_11713_, 1.0F));
        }
    }

    /**
     * Clearing first keeps repeated init calls from duplicating entries; sorting by
     * ResourceLocation keeps the page layout stable between openings.
     */
    private void reloadAllOres() {
        allOres.clear();
        BuiltInRegistries.f_256975_.m_203431_(MiningTags.ORES)
                .ifPresent(set -> set.forEach(h -> allOres.add(h.m_203334_())));
        allOres.sort((a, b) -> BuiltInRegistries.f_256975_.m_7981_(a)
                .compareTo(BuiltInRegistries.f_256975_.m_7981_(b)));
    }

    private void applyFilter() {
        filtered.clear();
        for (Block b : allOres) {
            String id = idOf(b);
            // The name comes from the block's item stack, so a search can match the displayed name
            // as well as the id.
            String name = new ItemStack(b).m_41786_().getString();
            if (OreListFilter.matches(query, id, name)) {
                filtered.add(b);
            }
        }
        /* 过滤后当前页可能越界:夹回最后一页,避免空白页 */
        int maxPage = Math.max(0, (filtered.size() - 1) / pageSize());
        // E.g. 20 matches while on page 3: maxPage = 19/15 = 1, so page drops to 1; with no
        // matches, -1/15 truncates to 0.
        if (page > maxPage) {
            page = maxPage;
        }
    }

    private Component modeLabel() {
        String key = (mode == OreFilterMode.WHITELIST)
                ? "gui.touhou_maid_mine_together.mode.whitelist"
                : "gui.touhou_maid_mine_together.mode.blacklist";
        return Component.m_237115_(key);
    }

    private int pageSize() {
        return COLUMNS * ROWS;
    }

    /**
     * Same bound as applyFilter; an empty list still counts as one page, so the label reads 1 / 1.
     */
    private int maxPageIndex() {
        if (filtered.isEmpty()) {
            return 0;
        }
        return (filtered.size() - 1) / pageSize();
    }

    /* 大矿物格左上角坐标 */
    private int cellX(int index) {
        // The index is the position within the page (0–14): column is index % 3, row is index / 3,
        // e.g. index 7 sits at column 1, row 2, offset (86, 118) from the origin where the
        // background is drawn.
        return this.f_97735_ + GRID_LEFT + (index % COLUMNS) * CELL;
    }

    private int cellY(int index) {
        return this.f_97736_ + GRID_TOP + (index / COLUMNS) * CELL;
    }

    @Override
    protected void m_7286_(GuiGraphics g, float pt, int mouseX, int mouseY) {
        // Draws the 176×256 region from the top-left of the 256×256 texture at the panel origin.
        g.m_280163_(BG, this.f_97735_, this.f_97736_, 0.0F, 0.0F, PANEL_W, PANEL_H, TEX_W, TEX_H);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float pt) {
        this.m_280273_(g);
        super.m_88315_(g, mouseX, mouseY, pt);
        /* 页码:两侧翻页按钮间,深色文字 */
        String pageStr = (page + 1) + " / " + (maxPageIndex() + 1);
        int pgW = this.f_96547_.m_92895_(pageStr);
        g.m_280056_(this.f_96547_, pageStr, this.f_97735_ + (PANEL_W - pgW) / 2, this.f_97736_ + 234, 0x3A4555, false);
        /* 矿物 3列×5行 大格:选中时画底色 + 2.0× 物品图标 */
        ItemStack hoveredStack = ItemStack.f_41583_;
        int start = page * pageSize();
        // The loop stops at the page size or the end of filtered, so the last page may be partly
        // empty.
        for (int i = 0; i < pageSize() && start + i < filtered.size(); i++) {
            Block b = filtered.get(start + i);
            int cx = cellX(i);
            int cy = cellY(i);
            ItemStack stack = new ItemStack(b);
            String id = idOf(b);
            /* 选中:图标区各边外扩 1px 填充底色 */
            if (selected.contains(id)) {
                g.m_280509_(cx - 1, cy - 1, cx + ICON_PX + 1, cy + ICON_PX + 1, SELECT_FILL);
            }
            // The translation to the cell comes before the 2× scale and the item is drawn at 0,0,
            // so only the icon's size doubles, not its position.
            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_(cx, cy, 0.0F);
            g.m_280168_().m_85841_(ICON_SCALE, ICON_SCALE, 1.0F);
            g.m_280480_(stack, 0, 0);
            g.m_280168_().m_85849_();
            /* 按格框手算悬停 */
            if (mouseX >= cx && mouseX < cx + ICON_PX && mouseY >= cy && mouseY < cy + ICON_PX) {
                hoveredStack = stack;
            }
        }
        /* 悬停物非空画物品提示,否则走原版提示 */
        if (!hoveredStack.m_41619_()) {
            g.m_280153_(this.f_96547_, hoveredStack, mouseX, mouseY);
        } else {
            this.m_280072_(g, mouseX, mouseY);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Uses the same cell geometry as drawing; a click on an icon consumes the event, anything
        // else falls through to the container handling.
        int start = page * pageSize();
        for (int i = 0; i < pageSize() && start + i < filtered.size(); i++) {
            int cx = cellX(i);
            int cy = cellY(i);
            if (mouseX >= cx && mouseX < cx + ICON_PX && mouseY >= cy && mouseY < cy + ICON_PX) {
                String id = idOf(filtered.get(start + i));
                // remove returns false when the id was absent, so this toggles the id in either
                // direction.
                if (!selected.remove(id)) {
                    selected.add(id);
                }
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        /* 搜索框先处理按键;搜索框有焦点时吞掉背包键,避免输入时关闭界面 */
        if (this.searchBox != null && this.searchBox.m_7933_(keyCode, scanCode, modifiers)) {
            return true;
        }
        if (this.searchBox != null && this.searchBox.m_93696_()
                && this.f_96541_ != null && this.f_96541_.f_91066_.f_92092_.m_90832_(keyCode, scanCode)) {
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (this.searchBox != null && this.searchBox.m_5534_(codePoint, modifiers)) {
            return true;
        }
        return super.m_5534_(codePoint, modifiers);
    }

    @Override
    public void m_7379_() {
        // A copy of selected is sent before the superclass close runs, so the packet holds the
        // screen's final edits and later changes to the set cannot alter it.
        ModNetwork.CHANNEL.sendToServer(new SaveOreFilterPacket(
                this.f_97732_.getHand(),
                mode,
                new HashSet<>(selected)
        ));
        super.m_7379_();
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        // 不绘制标题和物品栏标签
    }

    /**
     * The full namespace:path string is the form stored in selected and taken from the snapshot
     * ids, so both compare equal.
     */
    private static String idOf(Block block) {
        return BuiltInRegistries.f_256975_.m_7981_(block).toString();
    }
}
