#!/usr/bin/env bash
# Run by the build (generate-sources): unpacks the AARs that Maven copied into $out/aar, puts their
# classes where kotlinc and javac see them, compiles src/main/res with the libraries' res through
# Debian's aapt into R classes and the resource file that Robolectric reads, and lays out the
# source files that build/sources.txt lists; build/GenerateBindings.java writes the view bindings.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$root/target}
list=${2:-build/sources.txt}
framework=/usr/share/android-framework-res/framework-res.apk
lib=$out/aar-unpacked
gen=$out/generated-sources/r
mkdir -p "$out/classes" "$gen"

# Old aapt reads neither the newest qualifiers nor some newer value forms: edit copies.
fix_res() {
  local res=$1
  find "$res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  find "$res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
  find "$res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
}

# Unpacked again whenever the set of AARs changes.
aars=$(ls "$out"/aar)
if [ "$(cat "$lib/.done" 2>/dev/null)" != "$aars" ]; then
  rm -rf "$lib"; mkdir -p "$lib"
  for f in "$out"/aar/*.aar; do
    d=$lib/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out/classes" -x META-INF/MANIFEST.MF
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out/classes" -x META-INF/MANIFEST.MF; done
    [ -d "$d/res" ] && fix_res "$d/res"
  done
  echo "$aars" > "$lib/.done"
fi

res_args=(); packages=()
for d in "$lib"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -I "$framework" --min-sdk-version 21 --target-sdk-version 29 \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$gen" -F "$out/resources.ap_"

# aapt v1 has no navigation type: graphs live in res/xml, and R.navigation names them too.
app_r=$(find "$gen" -path '*events/tracx/rekordlopet/R.java')
if [ -d "$root/src/main/res/xml" ]; then
  nav=$(sed -n '/public static final class xml {/,/^    }/p' "$app_r" | grep 'public static final int' || true)
  python3 - "$app_r" "$nav" <<'PY'
import sys
path, fields = sys.argv[1], sys.argv[2]
src = open(path).read().rstrip()
assert src.endswith("}")
open(path, "w").write(src[:-1] + "    public static final class navigation {\n" + fields + "\n    }\n}\n")
PY
fi

# View-binding classes, beside R, for the layouts that build/bindings.txt names.
java "$root/build/GenerateBindings.java" "$root/build/bindings.txt" "$root/src/main/res/layout" "$gen"

# Robolectric reads the compiled resources and the manifest through this file.
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=events.tracx.rekordlopet
EOF

# The sources in the build: one path a line, relative to the project's root.
rm -rf "$out/srclist"; mkdir -p "$out/srclist"
grep -v '^\s*\(#\|$\)' "$root/$list" | while read -r path; do
  mkdir -p "$out/srclist/$(dirname "$path")"
  ln -s "$root/$path" "$out/srclist/$path"
done
