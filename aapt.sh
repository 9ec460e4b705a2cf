#!/bin/bash
# Unpacks the library AARs (classes into target/classes, res compiled by aapt2) and links the app's
# resources with theirs against Debian's framework-res.apk: R.java for the app and each library,
# and target/resources.ap_ for Robolectric.
set -euo pipefail
T=${T:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-aar
unzip -qo -d $T/test-aar $T/test-aar/monitor-*.aar classes.jar
libs=() packages=()
for aar in $T/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    unzip -qo -d "$dir" "$aar"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo -d $T/classes "$jar"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$dir/res.zip"
    fi
  fi
  if [ -f "$dir/res.zip" ]; then
    libs+=(-R "$dir/res.zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
aapt2 compile --dir ${RES:-src/main/res} -o $T/app-res.zip
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link -o $T/resources.ap_ -I $FRAMEWORK --manifest ${MANIFEST:-src/main/AndroidManifest.xml} \
  --java $T/generated-sources/r --auto-add-overlay --extra-packages "$extra" \
  "${assets[@]}" "${libs[@]}" -R $T/app-res.zip
