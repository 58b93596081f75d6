#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars: their classes go to target/classes, their res/ to
# aapt, which makes R and the resource APK (target/resources.ap_) in one call. Each library package
# gets a small R whose nested classes extend the app's, so library code finds the same ids.
# Usage: resources.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
app=ir.rallevan.dieselmall
aar=$target/aar
rm -rf "$aar" "$target/generated-sources/r"
mkdir -p "$aar" "$target/classes" "$target/generated-sources/r"
resdirs=()
packages=()
for f in "$target"/aars/*.aar; do
  d=$aar/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -d "$d/res" ]; then
    rm -rf "$d"/res/*-v31
    find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr\s+format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g'
    find "$d/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#="@id/#="@+id/#g'
    resdirs+=(-S "$d/res")
  fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && [ "$p" != "$app" ] && packages+=("$p")
done
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" \
  -A "$base/src/main/assets" -I "$framework" -F "$target/resources.ap_"
r=$target/generated-sources/r/${app//.//}/R.java
sed -i 's/public static final class/public static class/' "$r"
types=$(grep -o 'public static class [a-z_]*' "$r" | awk '{print $4}')
for p in $(printf '%s\n' "${packages[@]}" | sort -u); do
  dir=$target/generated-sources/r/${p//.//}
  mkdir -p "$dir"
  {
    echo "package $p;"
    echo "public final class R {"
    for t in $types; do echo "  public static class $t extends $app.R.$t {}"; done
    echo "}"
  } > "$dir/R.java"
done
