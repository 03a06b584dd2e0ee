#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied to target/aar, puts their
# classes into target/classes, and runs aapt over the app's res/ and the AARs' res/ to make the
# R classes and target/resources.ap_ that Robolectric loads.
set -eu
cd "$(dirname "$0")/.."
t=${1:-target}
mkdir -p $t/classes $t/aar-x $t/generated-sources/r
pkgs=""
resargs=()
for aar in $t/aar/*.aar; do
  n=$(basename "$aar" .aar)
  d=$t/aar-x/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then
      unzip -qqo "$d/classes.jar" -x 'META-INF/*' -d $t/classes || [ $? -eq 11 ]
    fi
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -qqo "$j" -x 'META-INF/*' -d $t/classes || [ $? -eq 11 ]; }; done
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resargs+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    pkgs="$pkgs:$p"
  fi
done
# R packages the app's code imports (com.belvaro.adapterlib.R and com.belvaro.viewlib.R are in the tree).
own=com.belvaro.paylib:com.belvaro.commonlib:com.belvaro.common:com.belvaro.map.impl:com.belvaro.fkhcommonui:com.belvaro.authenticator:com.belvaro.rating:com.belvaro.feedback:com.belvaro.message:com.belvaro.ad:com.obnotia.support.ui
aapt package -f -m --auto-add-overlay --no-version-vectors -J $t/generated-sources/r \
  -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${resargs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_ \
  --extra-packages "$own$pkgs"
mkdir -p $t/classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_custom_package=com.belvaro.shipper\n' "$(cd $t && pwd)/resources.ap_" \
  > $t/classes/com/android/tools/test_config.properties
