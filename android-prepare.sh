#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has written
# target/aars-main.txt and target/aars-all.txt (paths of the AAR dependencies in ~/.m2).
# 1. puts each AAR's classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test-only)
# 2. links app + AAR resources once with Debian's aapt -> target/resources.ap_ and R.java for the app
#    and every library package, compiled into target/classes
# 3. writes com/android/tools/test_config.properties so Robolectric loads those resources
set -euo pipefail
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f "$FW" ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
if [ ${#need[@]} -gt 0 ]; then  # needs root, as on this machine and its CI
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi
rm -rf $T/aar $T/gen-r
mkdir -p $T/aar $T/gen-r $T/classes $T/test-classes
main=$(tr ':' '\n' < $T/aars-main.txt)
res=() pkgs=()
for aar in $(tr ':' '\n' < $T/aars-all.txt); do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  dest=$T/test-classes; grep -qxF "$aar" <<<"$main" && dest=$T/classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d $dest
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# Make AAR resources digestible for aapt 1 with Debian's API 29 framework-res.apk:
#  <id name="x"/> (aapt2 syntax) -> <item type="id" name="x"/>; android:lStar (API 31) is dropped from
#  color XMLs and, in declare-styleable, replaced by a local attr android_lStar so that the R field
#  androidx.core.R.styleable.ColorStateListItem_android_lStar still exists (and simply never has a value).
grep -rlE '<id name=|android:lStar' $T/aar --include='*.xml' | xargs -r sed -i -E \
  -e 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr name="android:lStar"[^>]*/>#<attr name="android_lStar" format="float"/>#g' -e 's/android:lStar="[^"]*"//g'
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I "$FW" \
  -J $T/gen-r --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" -F $T/resources.ap_
javac -nowarn -encoding UTF-8 -d $T/classes $(find $T/gen-r -name R.java)
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.elvivex.android
EOF
echo "android-prepare: ${#pkgs[@]} library R packages, $(( ${#res[@]} / 2 )) AAR res dirs linked"
