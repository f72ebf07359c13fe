package com.dranevia.social;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int ic_bg = 0x7f060066;

    public static int ripple_blue = 0x7f060300;

    public static int ripple_deep = 0x7f060301;

    public static int tide_teal = 0x7f06030e;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_bg_classic = 0x7f0800e5;

    public static int ic_fg_classic = 0x7f0800ee;

    public static int ic_launcher_background = 0x7f0800f0;

    public static int ic_launcher_foreground = 0x7f0800f1;

    public static int ic_launcher_monochrome = 0x7f0800f2;

    public static int ic_stat_ripple = 0x7f0800fb;

    public static int ic_u2_bg_coral = 0x7f0800fc;

    public static int ic_u2_bg_dusk = 0x7f0800fd;

    public static int ic_u2_bg_kelp = 0x7f0800fe;

    public static int ic_u2_bg_midnight = 0x7f0800ff;

    public static int ic_u2_bg_pearl = 0x7f080100;

    public static int ic_u2_bg_seafoam = 0x7f080101;

    public static int ic_u2_fg_glow = 0x7f080102;

    public static int ic_u2_fg_ink = 0x7f080103;

    public static int ic_xmas_foreground = 0x7f080104;

    public static int ic_xmas_hat = 0x7f080105;

    public static int ic_xmas_hat_mono = 0x7f080106;

    public static int ic_xmas_monochrome = 0x7f080107;

    public static int ic_xmas_snow = 0x7f080108;
  }

  public static final class font {
    private font() {}

    public static int abrilfatface = 0x7f090000;

    public static int anton = 0x7f090001;

    public static int archivoblack = 0x7f090002;

    public static int bangers = 0x7f090003;

    public static int bebasneue = 0x7f090004;

    public static int bungee = 0x7f090005;

    public static int caveat = 0x7f090006;

    public static int comfortaa = 0x7f090007;

    public static int dancingscript = 0x7f090008;

    public static int dmsans = 0x7f090009;

    public static int fredoka = 0x7f09000a;

    public static int inter = 0x7f09000b;

    public static int jetbrainsmono = 0x7f09000c;

    public static int lexend = 0x7f09000d;

    public static int lobster = 0x7f09000e;

    public static int lora = 0x7f09000f;

    public static int manrope = 0x7f090010;

    public static int montserrat = 0x7f090011;

    public static int nunito = 0x7f090012;

    public static int oswald = 0x7f090013;

    public static int outfit = 0x7f090014;

    public static int pacifico = 0x7f090015;

    public static int playfair = 0x7f090016;

    public static int poppins = 0x7f090017;

    public static int pressstart2p = 0x7f090018;

    public static int quicksand = 0x7f090019;

    public static int righteous = 0x7f09001a;

    public static int shrikhand = 0x7f09001c;

    public static int sora = 0x7f09001d;

    public static int spacegrotesk = 0x7f09001e;

    public static int teko = 0x7f09001f;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0f0000;

    public static int ic_launcher_classic = 0x7f0f0001;

    public static int ic_launcher_u2_coral = 0x7f0f0002;

    public static int ic_launcher_u2_dusk = 0x7f0f0003;

    public static int ic_launcher_u2_kelp = 0x7f0f0004;

    public static int ic_launcher_u2_midnight = 0x7f0f0005;

    public static int ic_launcher_u2_pearl = 0x7f0f0006;

    public static int ic_launcher_u2_seafoam = 0x7f0f0007;

    public static int ic_launcher_xmas = 0x7f0f0008;
  }

  public static final class style {
    private style() {}

    public static int Theme_Ripple = 0x7f1202a5;

    public static int Theme_Ripple_Splash = 0x7f1202a6;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f140000;

    public static int data_extraction_rules = 0x7f140001;

    public static int file_paths = 0x7f140002;

    public static int network_security = 0x7f140003;
  }
}
