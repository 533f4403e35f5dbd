#!/usr/bin/env bash
# Builds the libjxl natives bundled in the jar and stages them, with their
# natives.properties, as classpath resources under $1 (Maven's
# target/generated-resources/natives). Stand-in: libjxl 0.11.2 from Debian 13's
# source package, in place of the 0.12.0 the bindings were generated from.
# The compiled libraries are cached in $LIBJXL_NATIVES_CACHE, so a rebuild
# does not recompile libjxl. Needs cmake, g++, libbrotli-dev, liblcms2-dev and
# a deb-src entry for trixie (see .ci/run).
set -euo pipefail
out=$(realpath -m "$1")
version=0.11.2
case "$(uname -m)" in
    x86_64|amd64) arch=x86_64 ;;
    aarch64|arm64) arch=aarch64 ;;
    *) echo "unsupported architecture $(uname -m)" >&2; exit 1 ;;
esac
platform=linux-$arch
cache=${LIBJXL_NATIVES_CACHE:-${XDG_CACHE_HOME:-$HOME/.cache}/libjxl-natives}/$version-$arch
lib=$cache/install/lib
jobs=$(nproc)

if [ ! -f "$lib/libjxl.so.0.11" ]; then
    mkdir -p "$cache/src" && cd "$cache/src"
    ls jpeg-xl_$version.orig.tar.gz >/dev/null 2>&1 || apt-get source --download-only jpeg-xl highway || true
    ls jpeg-xl_$version.orig.tar.gz highway_1.2.0.orig.tar.gz >/dev/null
    rm -rf jxl hwy && mkdir jxl hwy
    tar -xzf jpeg-xl_$version.orig.tar.gz -C jxl --strip-components=1
    tar -xzf highway_1.2.0.orig.tar.gz -C hwy --strip-components=1
    cmake -S hwy -B hwy/build -DCMAKE_BUILD_TYPE=Release -DBUILD_SHARED_LIBS=OFF \
        -DCMAKE_POSITION_INDEPENDENT_CODE=ON -DCMAKE_INSTALL_PREFIX="$cache/hwy" \
        -DBUILD_TESTING=OFF -DHWY_ENABLE_TESTS=OFF -DHWY_ENABLE_EXAMPLES=OFF -DHWY_ENABLE_CONTRIB=OFF
    cmake --build hwy/build -j "$jobs" && cmake --install hwy/build
    # 0.11 leaves these out of libjxl.so; 0.12, which the bindings name, has them.
    sed -i 's|^set(JPEGXL_INTERNAL_ENC_SOURCES$|&\n  extras/compressed_icc.cc\n  extras/gain_map.cc|' jxl/lib/jxl_lists.cmake
    grep -q extras/gain_map.cc jxl/lib/jxl_lists.cmake
    cmake -S jxl -B jxl/build -DCMAKE_BUILD_TYPE=Release -DBUILD_SHARED_LIBS=ON \
        -DCMAKE_PREFIX_PATH="$cache/hwy" -DCMAKE_INSTALL_PREFIX="$cache/install" -DCMAKE_INSTALL_LIBDIR=lib \
        -DJPEGXL_FORCE_SYSTEM_HWY=ON -DJPEGXL_FORCE_SYSTEM_BROTLI=ON -DJPEGXL_FORCE_SYSTEM_LCMS2=ON \
        -DJPEGXL_ENABLE_SKCMS=OFF -DJPEGXL_ENABLE_TOOLS=OFF -DJPEGXL_ENABLE_JPEGLI=OFF \
        -DJPEGXL_ENABLE_DOXYGEN=OFF -DJPEGXL_ENABLE_MANPAGES=OFF -DJPEGXL_ENABLE_BENCHMARK=OFF \
        -DJPEGXL_ENABLE_EXAMPLES=OFF -DJPEGXL_ENABLE_SJPEG=OFF -DJPEGXL_ENABLE_OPENEXR=OFF \
        -DJPEGXL_ENABLE_JNI=OFF -DJPEGXL_ENABLE_PLUGINS=OFF -DJPEGXL_ENABLE_DEVTOOLS=OFF \
        -DJPEGXL_ENABLE_FUZZERS=OFF -DBUILD_TESTING=OFF
    cmake --build jxl/build -j "$jobs" && cmake --install jxl/build
fi

dir=$out/META-INF/native/libjxl/$platform
rm -rf "$dir" && mkdir -p "$dir"
libs="libjxl_cms.so.0.11,libjxl.so.0.11,libjxl_threads.so.0.11"
{
    echo "platform=$platform"
    echo "libraries=$libs"
    echo "libjxl.version=$version"
    for f in ${libs//,/ }; do
        cp -L "$lib/$f" "$dir/$f"
        echo "sha256.$f=$(sha256sum "$dir/$f" | cut -d' ' -f1)"
    done
} > "$dir/natives.properties"
