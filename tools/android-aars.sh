#!/usr/bin/env bash
# Turns the AARs that Maven resolved (copied by dependency:copy-dependencies) into what
# javac, Surefire and Robolectric can use, since Maven puts no AAR on a class path:
#   1. unpack each AAR into $BUILD/aar/<groupId.artifactId-version>/
#   2. main AARs' classes.jar (+ libs/*.jar) -> $BUILD/classes      (compile + test class path)
#      test AARs' classes.jar (+ libs/*.jar) -> $BUILD/test-classes (test class path only)
#   3. Debian's aapt compiles the app's res/ plus every AAR's res/ into
#        - R.java for the app package and, via --extra-packages, for every library package
#          whose AAR has a non-empty R.txt (their classes reference <pkg>.R; AARs don't ship it)
#        - a resource apk for Robolectric's binary resources mode (test_config.properties)
# usage: android-aars.sh BUILD_DIR MANIFEST APP_RES FRAMEWORK_RES_APK RES_APK_NAME [APP_ASSETS]
set -euo pipefail
build=$1 manifest=$2 app_res=$3 framework=$4 apk_name=$5 assets=${6:-}

for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

unpack_scope() {  # $1 = main|test, $2 = class output dir
  local f name dir
  shopt -s nullglob
  for f in "$build/aar-files/$1"/*.aar; do
    name=$(basename "$f" .aar)
    dir="$build/aar/$name"
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$f" -d "$dir"
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] || continue
      if unzip -Z1 "$j" 'META-INF/*' >/dev/null 2>&1; then   # has META-INF entries
        unzip -qq -o "$j" -x 'META-INF/*' -d "$2"
      else
        unzip -qq -o "$j" -d "$2"
      fi
    done
    echo "$name" >> "$build/aar/$1.list"
  done
}
rm -rf "$build/aar"; mkdir -p "$build/aar" "$build/classes" "$build/test-classes"
: > "$build/aar/main.list"; : > "$build/aar/test.list"
unpack_scope main "$build/classes"
unpack_scope test "$build/test-classes"

res_args=(-S "$app_res")     # aapt: first -S wins on a conflict, so the app comes first
pkgs=()
while IFS= read -r name; do
  d="$build/aar/$name"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done < <(sort "$build/aar/main.list")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

r_out="$build/generated-sources/r"
rm -rf "$r_out"; mkdir -p "$r_out"
asset_args=()
if [ -n "$assets" ] && [ -d "$assets" ]; then asset_args=(-A "$assets"); fi
aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" \
  -J "$r_out" --extra-packages "$extra" \
  -F "$build/$apk_name"
echo "android-aars: $(wc -l < "$build/aar/main.list") main + $(wc -l < "$build/aar/test.list") test AARs," \
     "$(find "$r_out" -name R.java | wc -l) R.java, $apk_name $(stat -c %s "$build/$apk_name") bytes"
