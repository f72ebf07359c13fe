#!/bin/bash
# aapt-res.sh BASE AARS_DIR [OUT]
#
# Compiles the app's resources (BASE/src/main/res) together with the res/ of every unpacked AAR in
# AARS_DIR (one directory per AAR, each with its AndroidManifest.xml) into one resource APK, with
# Debian's aapt v1 against the framework-res.apk of android-framework-res. Writes, under OUT
# (default BASE/target):
#   resources.ap_                    the resource APK Robolectric loads
#   generated-sources/r/**/R.java    R for com.dranevia.social and for every AAR package
#   assets/                          a copy of BASE/src/main/assets (empty when there is none)
#   generated-test-resources/com/android/tools/test_config.properties   Robolectric's pointer file
# The app's res/values/public.xml pins the ids of src/main/java/com/dranevia/social/R.java (left
# out of the build); the app res comes first, so it wins over a library resource of the same name.
set -euo pipefail
BASE="$(cd "$1" && pwd)"; AARS="$2"; OUT="${3:-$BASE/target}"
APP_PKG=com.dranevia.social
FW=/usr/share/android-framework-res/framework-res.apk
[ -f "$FW" ] || { echo "aapt-res: $FW missing; run build/install-system.sh" >&2; exit 1; }

mkdir -p "$OUT"
OUT="$(cd "$OUT" && pwd)"
GEN="$OUT/generated-sources/r"; LIBRES="$OUT/libres"; CFG="$OUT/generated-test-resources/com/android/tools"
rm -rf "$GEN" "$LIBRES" "$OUT/assets"
mkdir -p "$GEN" "$LIBRES" "$CFG" "$OUT/assets"

args=(-S "$BASE/src/main/res"); pkgs=()
if [ -d "$AARS" ]; then
  for d in "$AARS"/*/; do
    [ -f "$d/AndroidManifest.xml" ] || continue
    n=$(basename "$d")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
    mkdir -p "$LIBRES/$n"; cp -r "$d/res" "$LIBRES/$n/"
    # framework-res.apk here is API 29: drop the library's -v30 and newer folders (they set
    # attributes the API 29 framework lacks, e.g. android:windowSplashScreen* in values-v31).
    find "$LIBRES/$n/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
      -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
    # aapt2-only syntax that aapt v1 rejects:
    #  <id name="x"/>                  -> <item name="x" type="id"/>
    #  <attr name="android:lStar"/>    -> a local float attr (API 31 attr, unknown to framework-res 29);
    #                                     R keeps the styleable field name ..._android_lStar
    #  <attr format=".." name="android:x"/> in a declare-styleable (constraintlayout) -> no format
    #                                     (aapt v1: 'Attribute "android:alpha" has already been defined')
    #  <dimen name="x">30%</dimen> (material) -> <item name="x" type="dimen" format="fraction">30%</item>
    find "$LIBRES/$n/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"[[:space:]]*/>#<attr name="\1"/>#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"[[:space:]]*/>#<attr name="\1"/>#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    #  "@id/x" before x is declared (material layouts) -> "@+id/x" in the non-values files
    find "$LIBRES/$n/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    #  <macro name="m">value</macro> (aapt2 only; material): put each value in place of @macro/m
    #                                     in the library's files, then drop the macro lines.
    macros=$(grep -rhE '^[[:space:]]*<macro name="[^"]*">[^<]*</macro>[[:space:]]*$' "$LIBRES/$n/res" || true)
    if [ -n "$macros" ]; then
      printf '%s\n' "$macros" | sed -E 's#^[[:space:]]*<macro name="([^"]*)">([^<]*)</macro>[[:space:]]*$#s|@macro/\1\\b|\2|g#' \
        > "$LIBRES/$n.macros.sed"
      echo '/^[[:space:]]*<macro name=/d' >> "$LIBRES/$n.macros.sed"
      grep -rlE '<macro |@macro/' "$LIBRES/$n/res" | xargs sed -i -E -f "$LIBRES/$n.macros.sed"
    fi
    args+=(-S "$LIBRES/$n/res")
  done
fi

extra=()
if [ ${#pkgs[@]} -gt 0 ]; then
  list=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$APP_PKG" | paste -sd: || true)
  [ -n "$list" ] && extra=(--extra-packages "$list")
fi

# The app's assets go into the resource APK, where Robolectric's AssetManager reads them.
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" "${args[@]}" "${extra[@]}" "${assets[@]}" \
  -J "$GEN" -F "$OUT/resources.ap_" ${AAPT_EXTRA:-}

[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$OUT/assets/"

cat > "$CFG/test_config.properties" <<P
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$OUT/assets
android_custom_package=$APP_PKG
P
echo "aapt-res: ok, $((${#args[@]} / 2 - 1)) library res dirs, $(find "$GEN" -name R.java | wc -l) R.java files in $GEN"
