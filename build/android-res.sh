#!/usr/bin/env bash
# Copies the sources that compile (src/main/java less the files listed in $2, build/left-out.txt,
# and stubs/) to target/src,
# unpacks the AARs that Maven copied onto the class path and compiles the resources with aapt:
# R.java for the app and each library, and resources.ap_ (with the assets).
set -euo pipefail
target=$1; leftout=$(realpath "$2"); pkg=com.midenia.theorytest
rm -rf "$target/src"; mkdir -p "$target/src"
(cd src/main/java && find . -type f | grep -vxFf <(sed -n 's#^src/main/java/\([^ ]*\).*#./\1#p' "$leftout") | tar -cf - -T - | tar -xf - -C "$target/src")
cp -r stubs/. "$target/src/"
aars=$target/aar
rm -rf "$aars/x"; mkdir -p "$aars/x" "$target/classes" "$target/generated-sources/r"
res=(); pkgs=()
for a in "$aars"/*.aar; do
  d=$aars/x/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" classes.jar "res/*" AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$target/classes"
  if [ -d "$d/res" ]; then
    # aapt 1 knows no <id> element: write it as an item of type id
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && { [ -d "$d/res" ] || [ -s "$d/R.txt" ]; } && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$pkg" | paste -sd:)
aapt package -f -m --custom-package "$pkg" --auto-add-overlay --no-version-vectors --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
