/*
 * Renders one post as a reader page. ReaderScreen loads the post by id, builds a palette and text
 * style from the Beta reader prefs, and lays out the community label, title, byline and body in a
 * width-capped scrolling column with a thin progress bar above it. Body text goes through
 * Paragraphs, which splits it into heading, quote and plain blocks, and then through inline, which
 * turns **bold** and *italic* runs into styled spans. A bottom sheet writes typeface, size, line
 * width and background back through Beta.update, and paper turns the stored background key into
 * the colours used throughout.
 */
package com.dranevia.social.ui.beta

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranevia.social.R
import com.dranevia.social.data.Beta
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Post
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.theme.Fonts
import com.dranevia.social.ui.overlays.ModalBottomSheet
import kotlin.math.roundToInt

/**
 * Each pair holds the stored pref key and its chip label. readerBg holds the key, and paper
 * matches on it.
 */
internal val BGS=listOf("paper" to "Paper","sepia" to "Sepia","dark" to "Dark","app" to "App")
/**
 * Only a label's position is stored as readerWidth. maxWidth maps that index to a width, so the
 * order here must match its cases.
 */
internal val WIDTHS=listOf("Narrow","Medium","Wide")
/**
 * Group 1 matches **text** with no asterisk inside. Group 2 matches *text* whose first character
 * is neither an asterisk nor whitespace. The bold branch is tried first at each position, so
 * "**b**" becomes bold rather than an italic "*b*" wrapped in stray stars.
 */
private val inlineRx=Regex("(\\*\\*[^*]+\\*\\*)|(\\*[^*\\s][^*]*\\*)")
@Composable internal fun paper(mode:String):Paper{ val c=MaterialTheme.colorScheme
  return when(mode){"dark"->Paper(Color(0xFF121416),Color(0xFFE4E1DA),Color(0xFF9C9A94),Color(0xFF8FB8F0),Color(0xFF1E2124))
    "sepia"->Paper(Color(0xFFF3E7D0),Color(0xFF433422),Color(0xFF7A6650),Color(0xFF8A5A2B),Color(0xFFEADBBE))
    "app"->Paper(c.background,c.onBackground,c.onSurfaceVariant,c.primary,c.surfaceContainerHigh)
    else->Paper(Color(0xFFFBF9F4),Color(0xFF26251F),Color(0xFF6E6B62),Color(0xFF2F5FA8),Color(0xFFF0EDE4))}}
@OptIn(ExperimentalMaterial3Api::class)
@Composable fun ReaderScreen(id:String){
  // produceState starts at null and fills in Feeds.post(id) when it returns. The loaded flag is
  // set once the lookup returns or a post appears, and is never cleared. So the spinner shows only
  // before the first lookup finishes, and a null result shows the empty state instead.
  val loaded=remember{mutableStateOf(false)}; val postState=produceState<Post?>(null,id){value=Feeds.post(id); loaded.value=true}
  val post=postState.value; if(post!=null)loaded.value=true
  val p=Beta.prefs; val pal=paper(p.readerBg); var sheet by rememberSaveable{mutableStateOf(false)}
  val scroll=rememberScrollState()
  val fam: FontFamily=if(p.readerSerif)Fonts.variable(R.font.lora) else Fonts.variable(R.font.inter)
  val textStyle=TextStyle(fontFamily=fam,
    fontSize=p.readerSize.sp, lineHeight=(p.readerSize*1.62f).sp, color=pal.fg)
  // maxValue is 0 when the content fits on screen, and the guard avoids dividing by it. For
  // example, scrolled 300 of 1200 gives 0.25.
  val progress = if(scroll.maxValue>0) scroll.value.toFloat()/scroll.maxValue else 0f
  Box(Modifier.fillMaxSize().background(pal.bg)){
  Column(Modifier.fillMaxSize()){
    Row(Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal=4.dp,vertical=2.dp),verticalAlignment=Alignment.CenterVertically){
      IconButton({Nav.pop()}){Icon(Icons.Default.ArrowBack,"Back",tint=pal.fg)}
      Text("Reader",Modifier.weight(1f),color=pal.sub,style=MaterialTheme.typography.titleMedium)
      IconButton({sheet=true}){Icon(Icons.Default.Settings,"Text settings",tint=pal.fg)}
    }
    LinearProgressIndicator(progress={progress},modifier=Modifier.fillMaxWidth().height(2.dp),color=pal.accent,trackColor=Color.Transparent,drawStopIndicator={})
    if(post==null&&!loaded.value){Box(Modifier.fillMaxSize(),contentAlignment=Alignment.Center){CircularProgressIndicator(color=pal.accent)}}
    else if(post==null){EmptyState("This post isn't available","It may be private or removed.")}
    else{
      Box(Modifier.fillMaxSize().verticalScroll(scroll),contentAlignment=Alignment.TopCenter){
      // width cap
      Column(Modifier.widthIn(max=maxWidth(p.readerWidth)).fillMaxWidth().padding(horizontal=24.dp,vertical=20.dp).navigationBarsPadding()){
        // The "p/" label and its spacer appear only when the post has a community.
        val community=post.communityId; if(community!=null){Text("p/$community",color=pal.accent,style=MaterialTheme.typography.labelLarge);Spacer(Modifier.height(8.dp))}
        // The title scales with the reader size. At size 18 it is 26.1sp with 33.3sp line height,
        // against 29.16sp line height for body text.
        if(post.title.isNotBlank()){Text(post.title,style=textStyle.copy(fontSize=(p.readerSize*1.45f).sp,fontWeight=FontWeight.Bold,lineHeight=(p.readerSize*1.85f).sp));Spacer(Modifier.height(12.dp))}
        val byline=post.author
        // A blank display name falls back to the username, so the handle may appear twice.
        Text("${byline.name.ifBlank{byline.username}} · @${byline.username} · ${Fmt.ago(post.createdAt)} · ${readMinutes(post)} min read",color=pal.sub,style=MaterialTheme.typography.labelMedium)
        Spacer(Modifier.height(20.dp)); HorizontalDivider(color=pal.fg.copy(alpha=0.1f)); Spacer(Modifier.height(20.dp))
        // Blank fields are dropped first. The blank line used to join them makes body and text
        // separate blocks in Paragraphs.
        val bodyParts=listOf(post.body,post.text).filter{it.isNotBlank()}
        Paragraphs(bodyParts.joinToString("\n\n"),textStyle,pal)
        Spacer(Modifier.height(48.dp)); Text("· · ·",Modifier.align(Alignment.CenterHorizontally),color=pal.sub,style=MaterialTheme.typography.titleMedium); Spacer(Modifier.height(48.dp))
      }}}
  }}
  // The sheet flag is saveable, so an open sheet survives configuration changes.
  // skipPartiallyExpanded opens it at full height.
  if(sheet){ ModalBottomSheet(onDismissRequest={sheet=false},sheetState=rememberModalBottomSheetState(skipPartiallyExpanded=true),containerColor=pal.chip){
    Column(Modifier.fillMaxWidth().padding(start=20.dp,end=20.dp,bottom=32.dp),verticalArrangement=Arrangement.spacedBy(14.dp)){
      Text("Text",color=pal.fg,style=MaterialTheme.typography.titleLarge)
      Row(horizontalArrangement=Arrangement.spacedBy(8.dp)){
        // Both chips read the single readerSerif flag, so exactly one is ever checked.
        CheckChip("Serif",p.readerSerif,Modifier.weight(1f),pal.bg,pal.fg,pal.accent){Beta.update{it.copy(readerSerif=true)}}
        CheckChip("Sans",!p.readerSerif,Modifier.weight(1f),pal.bg,pal.fg,pal.accent){Beta.update{it.copy(readerSerif=false)}}
      }
      Row(verticalAlignment=Alignment.CenterVertically){
        Text("A",color=pal.fg,fontSize=14.sp)
        // 15..28 with 12 steps gives 14 stops, one per whole size. roundToInt stores an Int even
        // for an in-between drag value.
        Slider(value=p.readerSize.toFloat(),onValueChange={v->Beta.update{it.copy(readerSize=v.roundToInt())}},modifier=Modifier.weight(1f).padding(horizontal=12.dp),
          valueRange=15f..28f,steps=12,colors=SliderDefaults.colors(thumbColor=pal.accent,activeTrackColor=pal.accent,inactiveTrackColor=pal.fg.copy(alpha=0.15f)))
        Text("A",color=pal.fg,fontSize=24.sp)
      }
      Text("Line width",color=pal.sub,style=MaterialTheme.typography.labelLarge)
      // Each chip stores its index into WIDTHS. The checked chip is the one equal to readerWidth.
      Row(horizontalArrangement=Arrangement.spacedBy(8.dp)){WIDTHS.forEachIndexed{i,w->CheckChip(w,p.readerWidth==i,Modifier.weight(1f),pal.bg,pal.fg,pal.accent){Beta.update{it.copy(readerWidth=i)}}}}
      Text("Background",color=pal.sub,style=MaterialTheme.typography.labelLarge)
      // Each background chip is drawn in its own palette's bg and fg as a preview. The accent
      // comes from the current palette.
      Row(horizontalArrangement=Arrangement.spacedBy(8.dp)){BGS.forEach{(key,label)->val option=paper(key)
        CheckChip(label,p.readerBg==key,Modifier.weight(1f),option.bg,option.fg,pal.accent){Beta.update{it.copy(readerBg=key)}}}}
    }}}
}
// Max content width for the line width setting (Narrow, Medium, Wide)
private fun maxWidth(width:Int):Dp=when(width){0->480.dp;2->820.dp;else->620.dp}
// ── prose rendering ──
@Composable private fun Paragraphs(text:String,style:TextStyle,pal:Paper){
  // Carriage returns are removed first, so CRLF text splits the same way as LF text. Blocks break
  // on blank or whitespace-only lines and are trimmed, and empty blocks are dropped. The result is
  // cached until the text changes.
  val blocks=remember(text){text.replace("\r","").split(Regex("\\n\\s*\\n")).map{it.trim()}.filter{it.isNotEmpty()}}
  // Gaps follow the font size. For example, 18sp text gives 16.2dp between blocks.
  Column(verticalArrangement=Arrangement.spacedBy((style.fontSize.value*0.9f).dp)){
  // Only the block's first character picks its kind. "#" strips all leading hashes and enlarges
  // the block by 1.18x. ">" removes "> " or ">" from each line and draws an accent bar, which
  // IntrinsicSize.Min stretches to the text height. "- " or "* " at a line start becomes a bullet.
  blocks.forEach{block->
    if(block.startsWith("#")) Text(inline(block.trimStart('#').trim()),style=style.copy(fontSize=style.fontSize*1.18f,fontWeight=FontWeight.Bold))
    else if(block.startsWith(">")) Row(Modifier.height(IntrinsicSize.Min)){ Box(Modifier.width(3.dp).fillMaxHeight().background(pal.accent.copy(alpha=0.5f))); Text(inline(block.split("\n").joinToString("\n"){it.replace(Regex("^> ?"),"").trim()}),Modifier.padding(start=14.dp),style=style.copy(color=pal.sub,fontStyle=FontStyle.Italic)) }
    else Text(inline(block.split("\n").joinToString("\n"){if(it.startsWith("- ")||it.startsWith("* "))"•  "+it.drop(2) else it}),style=style)
  }}
}
// inline markdown: **bold** / *italic*
private fun inline(s:String):AnnotatedString=buildAnnotatedString{
  // last marks the end of the previous match. The plain text between matches is appended unstyled.
  var last=0
  // For example, "a **b** *c*" gives "a ", then bold "b", then " ", then italic "c".
  for(m in inlineRx.findAll(s)){ append(s.substring(last,m.range.first)); val t=m.value
    if(t.startsWith("**")){pushStyle(SpanStyle(fontWeight=FontWeight.Bold)); append(t.removeSurrounding("**")); pop()}
    else{pushStyle(SpanStyle(fontStyle=FontStyle.Italic)); append(t.removeSurrounding("*")); pop()}
    // IntRange.last is inclusive, so +1 moves past the closing asterisk.
    last=m.range.last+1 }
  // Appends whatever follows the final match. If there were no matches, this is the whole string.
  append(s.substring(last))
}
