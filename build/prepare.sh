#!/usr/bin/env bash
# Puts the AARs' classes on the class path, makes R and the resource apk with aapt,
# and writes the config through which Robolectric finds the app.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/aars $T/generated-sources/r $T/test-config/com/android/tools
IFS=: read -ra MAIN < <(cat $T/aars-main.txt; echo)
IFS=: read -ra ALL < <(cat $T/aars-test.txt; echo)
RES=()
for aar in "${ALL[@]}"; do
  [ -n "$aar" ] || continue
  group=${aar%/*/*/*}
  dir=$T/aars/${group##*/}-$(basename "$aar" .aar)
  out=$T/test-classes
  for m in "${MAIN[@]}"; do [ "$m" = "$aar" ] && out=$T/classes; done
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -x 'META-INF/MANIFEST.MF' -d $out
    done
  fi
  [ "$out" = $T/classes ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && RES+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${RES[@]}" -A src/main/assets \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.design:android.support.coordinatorlayout:android.support.transition:android.support.v7.recyclerview:android.support.v7.cardview:android.support.mediacompat:android.support.constraint:com.bumptech.glide:com.android.databinding.library \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-config/com/android/tools/test_config.properties <<CFG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.nordano.ired
CFG
