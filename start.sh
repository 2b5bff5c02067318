#!/usr/bin/env bash
# Starts the app under Robolectric, its host here, beside the weather stand-in server
# (stubs/weather), and prints what the first screen shows; the screenshot goes to target/.
set -eu
cd "$(dirname "$0")"
java stubs/weather/WeatherStandInServer.java 8089 &
server=$!
trap 'kill $server' EXIT
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
