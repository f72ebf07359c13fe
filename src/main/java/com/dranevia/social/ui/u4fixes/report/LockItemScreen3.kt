/*
 * Renders one locked item's page from the state holders passed to the constructor, in one of three
 * views: the errState message if set, the K3_2.b box while curState is null, and otherwise a
 * scrolling column of item details. The column reads fields from the cur map, then shows an image,
 * a second K3_2.b box or a file line, depending on imgState and bytesState. When mine is true it
 * lists recipients and offers add, copy-link and delete actions; otherwise it offers only removal.
 * Each click handler is stored with cc.g0 and rebuilt only when its captured inputs change, and it
 * passes work to save, scope or the adding and confirm holders.
 */
package com.dranevia.social.ui.u4fixes.report

import A1.k_2
import B1.t0_2
import B1.w0_2
import M0.K3_2
import M0.N6
import M0.O6
import M0.T3_2
import M0.g6
import M0.z0_2
import Q0.Y_2
import Q0.b0_2
import android.content.Context
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import c1.b_2
import com.dranevia.social.data.ModelsKt
import com.dranevia.social.ui.common.BarsKt
import com.dranevia.social.ui.common.ComponentsKt
import com.dranevia.social.ui.home.HomeHelpers
import t0.o0_2
import t0.r0_2
import t0.x_2

/**
 * Holds the state holders, callbacks, context, scope and item id for one screen; the untyped
 * invoke unpacks its arguments and calls the typed overload.
 */
internal class LockItemScreen3(internal val curState: b0_2, internal val errState: b0_2, internal val cs: z0_2, internal val save: d.i_2, internal val ctx: Context, internal val scope: a6.v_2, internal val id: String, internal val imgState: b0_2, internal val bytesState: b0_2, internal val tickState: Y_2, internal val addingState: b0_2, internal val confirmState: b0_2) : P5.f_2 {
    override fun invoke(pageScope: Any?, composer: Any?, changed: Any?): Any? {
        // Each cast throws if the caller passes another type, and changed must be a Number because
        // only its Int value is used.
        invoke(pageScope as t0.z_2, composer as Q0.m_2, (changed as Number).toInt())
        return B5.B_2.a
    }

    fun invoke(pg: t0.z_2, c: Q0.m_2, changed: Int) {
        var dirty = changed
        val cc = c as Q0.q_2
        // When both bits of mask 6 are clear in changed, cc.g(pg) picks 4 or 2, which is ORed into
        // dirty.
        if ((dirty and 6) == 0) { dirty = (if (cc.g(pg)) 4 else 2) or dirty }
        // The body is skipped only when dirty masked with 19 equals 18 and cc.D() is true; for
        // example, changed 16 with cc.g(pg) false gives dirty 18, which passes the mask test, so
        // cc.D() decides, while changed 0 gives dirty 2 and always runs the body.
        if ((dirty and 19) != 18 || !cc.D()) {
        val cur = lockItemCur(curState)
        // errState is checked before curState, so an error is shown even when item data is also
        // present.
        if (lockItemErr(errState) != null) {
            // Each branch opens with cc.W and its own key and pairs it with a closing cc.q(false).
            cc.W(-50908751)
            ComponentsKt.EmptyState("Can\u2019t open this", lockItemErr(errState), null, null, cc, 6, 12)
            cc.q(false)
        } else if (cur == null) {
            cc.W(-50906772)
            // Loading indicator centered in a padded box
            val boxMod = a_2.l(c_2.e(c1.n_2.b, 1f), 40f)
            val boxPolicy = t0.q_2.e(b_2.g0, false)
            val boxHash = cc.P
            val boxLocals = cc.n()
            val boxContent = c1.a_2.d(cc, boxMod)
            val nodeCtor = k_2.b
            cc.a0()
            // When cc.O is true a new node is made from k_2.b; otherwise cc.j0 is called, and then
            // policy, locals, hash and modifier are set in that order.
            if (cc.O) {
                cc.m(nodeCtor)
            } else {
                cc.j0()
            }
            Q0.d_2.d0(k_2.f, cc, boxPolicy)
            Q0.d_2.d0(k_2.e, cc, boxLocals)
            val setHash = k_2.g
            // The hash is written again only when cc.O is set or the stored cc.M() value differs
            // from boxHash.
            if (cc.O || cc.M() != boxHash) {
                HomeHelpers.updateCompositeKeyHash(boxHash, cc, boxHash, setHash)
            }
            Q0.d_2.d0(k_2.d, cc, boxContent)
            K3_2.b(null, 0L, 0.0f, 0L, 0, cc, 0, 31)
            // cc.q(true) pairs with cc.a0 above, and cc.q(false) pairs with the cc.W at -50906772.
            cc.q(true)
            cc.q(false)
        } else {
            cc.W(-50899928)
            // The column modifier is built from pg through t0.z_2.a, so it follows the page scope
            // passed in.
            val scrollMod = R4.i_2.G(t0.z_2.a(pg), R4.i_2.z(cc))
            val colMod = a_2.l(scrollMod, 16f)
            val colPolicy = x_2.a(t0.l_2.c, b_2.o0, cc, 0)
            val colHash = cc.P
            val colLocals = cc.n()
            val colContent = c1.a_2.d(cc, colMod)
            val nodeCtor = k_2.b
            cc.a0()
            if (cc.O) {
                cc.m(nodeCtor)
            } else {
                cc.j0()
            }
            Q0.d_2.d0(k_2.f, cc, colPolicy)
            Q0.d_2.d0(k_2.e, cc, colLocals)
            val setHash = k_2.g
            if (cc.O || cc.M() != colHash) {
                HomeHelpers.updateCompositeKeyHash(colHash, cc, colHash, setHash)
            }
            Q0.d_2.d0(k_2.d, cc, colContent)
            // media, mine and to are read once per run; each entry of to becomes a map so later
            // lookups such as u["user"] and u["seenAt"] work on maps.
            val media = ModelsKt.map(cur["media"])
            val mine = ModelsKt.bool(cur["mine"])
            val to = ModelsKt.list(cur["to"])
            val toMaps = ArrayList<Map<String, Any?>>()
            for (e in to) { toMaps.add(ModelsKt.map(e)) }
            val target = toMaps
            val titleStr = ModelsKt.str(cur["title"])
            val title = if (titleStr != null) titleStr else ""
            // If X5.q_2.t0 returns true for the title, the caption becomes "Private " plus the
            // kind field; otherwise the title is shown as is.
            val caption = if (X5.q_2.t0(title)) "Private " + ModelsKt.str(cur["kind"]) else title
            g6.b(caption, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (cc.l(O6.a) as N6).g, cc, 0, 0, 65534)
            val size = target.size
            // One recipient gives "1 person"; zero or three give "0 people" or "3 people".
            val noun = if (size == 1) { "person" } else { "people" }
            // mine must be exactly true for the owner text; null or false shows the owner's name,
            // or "someone" when it is missing.
            val subLine = if (mine == true) { "Only you and the " + size + " " + noun + " below can open this." } else { val name = ModelsKt.str(ModelsKt.map(cur["owner"])["name"]); "From " + (if (name != null) name else "someone") + " \u00b7 only you and the owner can open this." }
            g6.b(subLine, null, cs.s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (cc.l(O6.a) as N6).l, cc, 0, 0, 65530)
            val note = ModelsKt.str(cur["note"])
            // The note is shown only when it is non-null and X5.q_2.t0 returns false for it.
            val noteOrNull = if (note != null && !X5.q_2.t0(note)) { note } else null
            // This group is opened whether or not a note exists, and the 8-unit spacer sits inside
            // it.
            cc.W(146371137)
            if (noteOrNull != null) {
                t0.e_2.b(cc, c_2.g(c1.n_2.b, 8f))
                g6.b(noteOrNull, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, cc, 0, 0, 131070)
            }
            cc.q(false)
            t0.e_2.b(cc, c_2.g(c1.n_2.b, 12f))
            // The image wins over everything else; the loading box appears only when there is no
            // image and no bytes, and the file line appears when bytes exist but no image does.
            val img = lockItemImage(imgState)
            if (img != null) {
                cc.W(146376246)
                R4.e_2.e(img, null, S0.f_2.m(c_2.e(c1.n_2.b, 1f), A0.h_2.b(16f)), y1.i_2.b, null, 0, cc, 24624, 232)
                cc.q(false)
            } else if (lockItemBytes(bytesState) == null) {
                cc.W(146380875)
                val boxMod = c_2.g(c_2.e(c1.n_2.b, 1f), 120f)
                val boxPolicy = t0.q_2.e(b_2.g0, false)
                val boxHash = cc.P
                val boxLocals = cc.n()
                val boxContent = c1.a_2.d(cc, boxMod)
                val boxCtor = k_2.b
                cc.a0()
                if (cc.O) {
                    cc.m(boxCtor)
                } else {
                    cc.j0()
                }
                Q0.d_2.d0(k_2.f, cc, boxPolicy)
                Q0.d_2.d0(k_2.e, cc, boxLocals)
                val setBoxHash = k_2.g
                if (cc.O || cc.M() != boxHash) {
                    HomeHelpers.updateCompositeKeyHash(boxHash, cc, boxHash, setBoxHash)
                }
                Q0.d_2.d0(k_2.d, cc, boxContent)
                K3_2.b(null, 0L, 0.0f, 0L, 0, cc, 0, 31)
                cc.q(true)
                cc.q(false)
            } else {
                cc.W(146384598)
                var name = ModelsKt.str(media["name"])
                if (name == null) { val t = ModelsKt.str(cur["kind"]); name = if (t != null) { t } else "file" }
                // The size field divided by 1024 gives the KB figure, so a "report.pdf" with size
                // 2048 reads "report.pdf · 2 KB"; without a name the kind field, then "file", is
                // used.
                val suffix = " \u00b7 " + (ModelsKt.long_(cur["size"]) / 1024) + " KB"
                g6.b(name + suffix, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (cc.l(O6.a) as N6).k, cc, 0, 0, 65534)
                cc.q(false)
            }
            t0.e_2.b(cc, c_2.g(c1.n_2.b, 8f))
            cc.W(146390993)
            // The save button appears only once bytesState holds a value, whichever of the three
            // media views was chosen.
            val localBytes = lockItemBytes(bytesState)
            val emptySlot = Q0.l_2.a
            if (localBytes != null) {
                cc.W(146392416)
                val saveChanged = cc.i(save)
                val mediaCur = media
                val mediaChanged = cc.i(mediaCur)
                var onSave = cc.M()
                // onSave is rebuilt when save or media reports a change, or when the slot still
                // holds emptySlot.
                if (saveChanged or mediaChanged || onSave === emptySlot) {
                    onSave = { saveToDevice(save, mediaCur) }
                    cc.g0(onSave)
                }
                cc.q(false)
                ComponentsKt.PillButton_0vH8DBg("Save to device", onSave as P5.a_2, null, s1.c_2.k(), false, true, 40f, false, cc, 1769478, 148)
            }
            cc.q(false)
            // Only an owner gets the recipient list and the add, copy and delete actions.
            if (mine == true) {
                cc.W(243385679)
                ComponentsKt.SectionLabel("Who can see it", null, cc, 6, 2)
                cc.W(146400165)
                // Each entry builds a row with an avatar, a spacer and a weighted column holding
                // the name and opened status, followed by the T3_2.k action.
                for (u in target) {
                    val user = ModelsKt.map(u["user"])
                    val mod = a_2.n(c_2.e(c1.n_2.b, 1f), 0.0f, 4f, 1)
                    val rowPolicy = o0_2.b(t0.l_2.a, b_2.m0, cc, 48)
                    val density = cc.P
                    val rowLocals = cc.n()
                    val content = c1.a_2.d(cc, mod)
                    val rowCtor = k_2.b
                    cc.a0()
                    if (cc.O) {
                        cc.m(rowCtor)
                    } else {
                        cc.j0()
                    }
                    val setPolicy = k_2.f
                    Q0.d_2.d0(setPolicy, cc, rowPolicy)
                    val setLocals = k_2.e
                    Q0.d_2.d0(setLocals, cc, rowLocals)
                    val setRowHash = k_2.g
                    if (cc.O || cc.M() != density) {
                        HomeHelpers.updateCompositeKeyHash(density, cc, density, setRowHash)
                    }
                    val setModifier = k_2.d
                    Q0.d_2.d0(setModifier, cc, content)
                    val rowScope = r0_2.a
                    val avatarSrc = ModelsKt.str(user["avatar"])
                    val nameStr = ModelsKt.str(user["name"])
                    // The avatar falls back to the name "?" when the user has no name.
                    val avatarName = if (nameStr != null) { nameStr } else "?"
                    ComponentsKt.Avatar_AFY4PWA(avatarSrc, avatarName, 32, null, false, false, null, cc, 384, 120)
                    t0.e_2.b(cc, c_2.s(c1.n_2.b, 10f))
                    // Weight 1 lets the name column take the row's remaining width.
                    val weighted = rowScope.a(1.0f, true)
                    val innerPolicy = x_2.a(t0.l_2.c, b_2.o0, cc, 0)
                    val innerHash = cc.P
                    val innerLocals = cc.n()
                    val content2 = c1.a_2.d(cc, weighted)
                    cc.a0()
                    if (cc.O) {
                        cc.m(rowCtor)
                    } else {
                        cc.j0()
                    }
                    Q0.d_2.d0(setPolicy, cc, innerPolicy)
                    Q0.d_2.d0(setLocals, cc, innerLocals)
                    if (cc.O || cc.M() != innerHash) {
                        HomeHelpers.updateCompositeKeyHash(innerHash, cc, innerHash, setRowHash)
                    }
                    Q0.d_2.d0(setModifier, cc, content2)
                    val nm = ModelsKt.str(user["name"])
                    // The display name is preferred; without it the label is "@" plus the username
                    // field.
                    val label = if (nm != null) { nm } else "@" + ModelsKt.str(user["username"])
                    g6.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, cc, 0, 0, 131070)
                    val age = ModelsKt.long_(u["seenAt"])
                    // Only a seenAt above zero counts as opened; zero or a negative value shows
                    // "Not opened yet".
                    val ageStr = if (age > 0L) { "Opened " + ModQueueKt.ago(ModelsKt.long_(u["seenAt"])) + " ago" } else "Not opened yet"
                    g6.b(ageStr, null, cs.s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (cc.l(O6.a) as N6).o, cc, 0, 0, 65530)
                    cc.q(true)
                    cc.W(1216790861)
                    val scopeChanged = cc.i(scope)
                    val itemId = id
                    val idChanged = cc.g(itemId)
                    val userChanged = cc.i(user)
                    val ctxChanged = cc.i(ctx)
                    var onUser = cc.M()
                    // The handler depends on scope, id, user and ctx, so a change in any of them
                    // rebuilds it.
                    if (scopeChanged or idChanged or userChanged or ctxChanged || onUser === emptySlot) {
                        onUser = { openUserAction(scope, itemId, user, tickState, ctx) }
                        cc.g0(onUser)
                    }
                    cc.q(false)
                    T3_2.k(onUser as P5.a_2, null, false, null, null, null, null, null, null, `ComposableSingletons$LockboxKt`.INSTANCE.`getLambda_6$app_release`(), cc, 805306368, 0b111111110)
                    cc.q(true)
                }
                cc.q(false)
                cc.W(146427167)
                var onAdd = cc.M()
                // onAdd and onDelete are built only when the slot holds emptySlot and are reused
                // on later runs.
                if (onAdd === emptySlot) {
                    onAdd = { openAddDialog(addingState) }
                    cc.g0(onAdd)
                }
                cc.q(false)
                ComponentsKt.PillButton_0vH8DBg("Add people", onAdd as P5.a_2, null, a.a_2.p(), false, true, 40f, false, cc, 1769526, 148)
                t0.e_2.b(cc, c_2.g(c1.n_2.b, 8f))
                val clipboard = cc.l(w0_2.d) as t0_2
                cc.W(146436378)
                val clipboardChanged = cc.i(clipboard)
                val curChanged = cc.i(cur)
                val ctxChanged = cc.i(ctx)
                var onCopy = cc.M()
                // onCopy is rebuilt when the clipboard, cur or ctx reports a change.
                if (clipboardChanged or curChanged or ctxChanged || onCopy === emptySlot) {
                    onCopy = { copyLink(clipboard, cur, ctx) }
                    cc.g0(onCopy)
                }
                cc.q(false)
                ComponentsKt.PillButton_0vH8DBg("Copy link (works only for them)", onCopy as P5.a_2, null, null, false, true, 40f, false, cc, 1769478, 156)
                t0.e_2.b(cc, c_2.g(c1.n_2.b, 8f))
                val deleteIcon = android.support.v4.media.session.b_2.n()
                cc.W(146444096)
                var onDelete = cc.M()
                if (onDelete === emptySlot) {
                    onDelete = { confirmDelete(confirmState) }
                    cc.g0(onDelete)
                }
                cc.q(false)
                ComponentsKt.PillButton_0vH8DBg("Delete for everyone", onDelete as P5.a_2, null, deleteIcon, false, false, 40f, true, cc, 14155830, 0b110100)
                cc.q(false)
            } else {
                cc.W(244909205)
                cc.W(146448649)
                val scopeChanged = cc.i(scope)
                val itemId = id
                val idChanged = cc.g(itemId)
                val ctxChanged = cc.i(ctx)
                var onRemove = cc.M()
                // The handler is rebuilt when scope, id or ctx reports a change.
                if (scopeChanged or idChanged or ctxChanged || onRemove === emptySlot) {
                    onRemove = { removeFromList(scope, itemId, ctx) }
                    cc.g0(onRemove)
                }
                cc.q(false)
                ComponentsKt.PillButton_0vH8DBg("Remove from my list", onRemove as P5.a_2, null, null, false, false, 40f, true, cc, 14155782, 0b111100)
                cc.q(false)
            }
            cc.q(true)
            cc.q(false)
        }
        } else {
            // Reached only when the skip test above holds, so nothing in the body runs.
            cc.Q()
        }
    }

    private fun saveToDevice(save: d.i_2, media: Map<String, Any?>) {
        // Falls back to "private-file" when the media map has no name.
        save.a(ModelsKt.str(media["name"]) ?: "private-file")
    }

    /**
     * Copies cur's link field, or an empty string, and shows the "Link copied" toast after the
     * copy.
     */
    private fun copyLink(clipboard: t0_2, cur: Map<String, Any?>, ctx: Context) {
        (clipboard as B1.h_2).a(J1.f_2(ModelsKt.str(cur["link"]) ?: "", null, 6))
        BarsKt.toast(ctx, "Link copied")
    }

    /**
     * Both setters only flip their state holder to true, so the matching dialog's content is left
     * to whatever reads that holder.
     */
    private fun confirmDelete(confirmState: b0_2) {
        lockItemSetConfirm(confirmState, true)
    }

    private fun openAddDialog(addingState: b0_2) {
        lockItemSetAdding(addingState, true)
    }

    private fun removeFromList(scope: a6.v_2, id: String, ctx: Context) {
        // Passes a new removal task built from id and ctx to a6.x_2.v together with scope.
        a6.x_2.v(scope, null, null, `LockboxKt$LockItemScreen$3$2$10$1$1`(id, ctx, null), 3)
    }

    private fun openUserAction(scope: a6.v_2, id: String, user: Map<String, Any?>, tickState: Y_2, ctx: Context) {
        // Passes a task built from id, user, tickState and ctx to a6.x_2.v together with scope.
        a6.x_2.v(scope, null, null, `LockboxKt$LockItemScreen$3$2$6$1$2$1$1`(id, user, tickState, ctx, null), 3)
    }
}
