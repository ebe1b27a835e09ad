#!/bin/bash
# Run by exec-maven-plugin (generate-sources) after maven-dependency-plugin copied every AAR of the
# dependency tree to target/aars. Puts each AAR's classes.jar (and libs/*.jar) into target/classes,
# compiles the app's res/ plus every AAR's res/ in ONE aapt v1 run (first -S wins, so the app
# overrides libraries), generates R for the app and for every library package that has resources,
# and points Robolectric (binary resources mode) at the result via test_config.properties.
set -euo pipefail; shopt -s nullglob
T=target; RES=(-S src/main/res); PKGS=()
for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar); rm -rf "$d"; mkdir -p "$d" $T/classes; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qo "$j" -d $T/classes; done
  if [ -n "$(ls -A "$d"/res 2>/dev/null)" ]; then
    RES+=(-S "$d"/res); PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"/AndroidManifest.xml)")
  fi
done
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -M src/main/AndroidManifest.xml "${RES[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.mobile.antivirus.security
PROPS
