#!/usr/bin/env bash
# Android pre-compile step for a plain Maven build (run by exec-maven-plugin in generate-sources).
#  1. puts every AAR's classes.jar (+ libs/*.jar) onto the class path by extracting it into target/classes
#  2. compiles src/main/res + every AAR's res/ with Debian's aapt into target/resources.ap_ and
#     writes R.java for the app package and for every library package (tools/gen-r.py, from R.txt)
#  3. writes com/android/tools/test_config.properties so Robolectric (binary resources mode) finds the apk
# Inputs: target/aar-files/*.aar  (maven-dependency-plugin copy-dependencies, includeTypes=aar)
#         Debian's framework-res.apk (package android-framework-res) as aapt's -I
set -euo pipefail
B=${1:?usage: android-prep.sh <project basedir> [app package]}
APP_PKG=${2:-com.adopteunmec.androidmx}
# packages whose R the sources name besides the app's: each gets the app's full symbol set
EXTRA_R_PKGS=(com.zenneto com.zenneto.cardswipe com.zenneto.pagerindicator com.facebook.core com.facebook.login)
T="$B/target"; AARS="$T/aars"; CLASSES="$T/classes"; GEN="$T/generated-sources/aapt"
BASE=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$BASE" ] || { echo "missing $BASE" >&2; exit 1; }
# target/classes is rebuilt from scratch each time: it must hold only AAR classes when kapt runs
# (kapt sees target/classes; stale Hilt-generated classes there would clash with fresh ones)
python3 "$(dirname "$0")/select-sources.py" "$B"
rm -rf "$CLASSES"
mkdir -p "$CLASSES" "$GEN" "$T/test-classes/com/android/tools"

# 0. unpack each AAR (plexus-archiver has no 'aar' unarchiver, so unpack-dependencies can't)
for f in "$T"/aar-files/*.aar; do
  d="$AARS/$(basename "$f" .aar)"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; fi
done
# AAPT2-only resource syntax -> AAPT1 (<id>, <macro>, % dimens, duplicate/redefined attrs, @id forward refs)
python3 "$(dirname "$0")/aapt1-compat.py" "$AARS"/*/res
# 1. AAR classes
for d in "$AARS"/*/; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$CLASSES"
  for j in "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$CLASSES"; done
done

# 2. resources: app first (highest priority), then each AAR's res/ as an overlay
S_ARGS=(-S "$B/src/main/res")
A_ARGS=(); [ -d "$B/src/main/assets" ] && A_ARGS=(-A "$B/src/main/assets")
LIBS=()   # package=path/to/R.txt for every AAR with resources symbols
for d in "$AARS"/*/; do
  if [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then S_ARGS+=(-S "${d}res"); fi
  if [ -s "${d}R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
    [ -n "$p" ] && LIBS+=("$p=${d}R.txt")
  fi
done
rm -rf "$GEN" "$T/aapt-symbols"; mkdir -p "$GEN" "$T/aapt-symbols"
aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" "${S_ARGS[@]}" "${A_ARGS[@]}" \
  -I "$BASE" -J "$T/aapt-symbols" --output-text-symbols "$T/aapt-symbols" -F "$T/resources.ap_"
# R.java for the app (all symbols) and for each library package (its own R.txt symbols, final ids)
for p in "${EXTRA_R_PKGS[@]}"; do LIBS+=("$p=$T/aapt-symbols/R.txt"); done
python3 "$(dirname "$0")/gen-r.py" "$T/aapt-symbols/R.txt" "$GEN" "$APP_PKG" "${LIBS[@]}"

# 3. Robolectric config (binary resources mode reads android_resource_apk)
{
  echo "android_merged_manifest=$B/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$T/resources.ap_"
  echo "android_custom_package=$APP_PKG"
  [ -d "$B/src/main/assets" ] && echo "android_merged_assets=$B/src/main/assets"
} > "$T/test-classes/com/android/tools/test_config.properties"
echo "android-prep: $(ls -d "$AARS"/*/ | wc -l) AARs, ${#LIBS[@]} library R packages"
