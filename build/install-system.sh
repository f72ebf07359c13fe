#!/bin/bash
# Installs, on a fresh Debian machine (run as root), the system tools the build needs:
#   aapt (v1, the resource compiler), android-framework-res (the framework-res.apk that aapt links against),
#   unzip (the android-deps module unpacks the AARs with it).
# Idempotent: installs only what is missing. Fonts are committed under src/main/res/font, so no font package.
set -euo pipefail
pkgs=(aapt android-framework-res unzip)
missing=()
for p in "${pkgs[@]}"; do
  dpkg-query -W -f='${Status}' "$p" 2>/dev/null | grep -q 'install ok installed' || missing+=("$p")
done
if [ ${#missing[@]} -eq 0 ]; then
  echo "install-system: all present (${pkgs[*]})"
  exit 0
fi
export DEBIAN_FRONTEND=noninteractive
apt-get update
apt-get install -y --no-install-recommends "${missing[@]}"
test -f /usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null
echo "install-system: installed ${missing[*]}"
