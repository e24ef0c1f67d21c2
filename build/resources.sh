#!/usr/bin/env bash
# Puts each AAR's classes into target/classes, then runs aapt once over the app's res and every AAR's res,
# writing R for the app package, its other R packages and each AAR's package (trimmed to the AAR's R.txt).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; AARS=$T/aars; X=$T/aar-x; GEN=$T/generated-sources/r
MANIFEST=src/main/AndroidManifest.xml; APPRES=src/main/res; ASSETS=src/main/assets
FRAMEWORK=${ANDROID_FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p $T/classes "$X" "$GEN"
# the stamp lives in target/classes, so a cleaned target/classes unpacks the AARs again
stamp=$T/classes/META-INF/.aars
if [ "$(cat "$stamp" 2>/dev/null)" != "$(ls $AARS)" ]; then
  rm -rf "$X"; mkdir -p "$X"
  for aar in $AARS/*.aar; do
    n=$(basename "$aar" .aar); d=$X/$n; mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; fi
      # Kotlin finds an AAR's top-level functions (lifecycleScope, repeatOnLifecycle...) through its .kotlin_module
      if [ -f "$j" ]; then unzip -qo "$j" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; fi
    done
    if [ -d "$d/res" ]; then
      # aapt v1 and the API 29 framework: rewrite what they can't read
      rm -rf "$d"/res/*-v3[1-9]* "$d"/res/*-v3[1-9]
      find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name=#<item type="id" name=#g' \
        -e 's#(<attr name="android:[A-Za-z]+") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' \
        -e 's#\s+android:lStar="[^"]*"##g' -e '/<attr name="android:lStar"\/>/d' \
        -e 's#<dimen name="([^"]+)">([0-9.]+)%</dimen>#<item type="dimen" name="\1" format="fraction">\2%</item>#g'
      find "$d/res" -path '*/values*' -prune -o -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
      python3 build/macros.py "$d/res"
    fi
  done
  mkdir -p $T/classes/META-INF; ls $AARS > "$stamp"
fi
pkgs=(); sargs=()
for d in $X/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # the support library's res clash with androidx's: its classes come in, its R from the merged res
  [ -d "$d/res" ] && [[ $p != android.support.* ]] && sargs+=(-S "$d/res")
  [ -n "$p" ] && [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] && pkgs+=("$p")
done
extra="com.bralevo.nativeclient:com.bralevo.middle:com.bralevo.gameplatform:com.bralevo.unified.html:$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
rm -rf "$GEN"; mkdir -p "$GEN"
# the assets packed into the app, as an Android build packs them
aapt package -f -m --auto-add-overlay --no-version-vectors -M $MANIFEST -S $APPRES "${sargs[@]}" -A $ASSETS \
  --extra-packages "$extra" -I "$FRAMEWORK" -J "$GEN" -F $T/app.ap_
# the asset folders as entries of their own: Robolectric lists an asset folder's subfolders only from these
python3 -c 'import os, sys, zipfile
with zipfile.ZipFile(sys.argv[1], "a") as z:
    for d, _, _ in os.walk(sys.argv[2]): z.writestr(os.path.relpath(d, os.path.dirname(sys.argv[2])) + "/", "")' $T/app.ap_ $ASSETS
python3 build/trim_r.py "$GEN" "$X"
