#!/usr/bin/env bash
# Start command: builds this bundle, fetches the real host (Apache Felix framework, Web Console,
# HTTP Jetty) from Maven Central into a fresh target/felix and starts it on localhost:8080.
set -e
cd "$(dirname "$0")"
mvn -B -q package -DskipTests
rm -rf target/felix
mkdir -p target/felix/bundle
fetch() { mvn -B -q dependency:copy -Dartifact="$1" -DoutputDirectory="$2"; }
fetch org.apache.felix:org.apache.felix.main:7.0.5 target/felix
for a in org.apache.felix:org.apache.felix.webconsole:4.9.6 org.apache.felix:org.apache.felix.http.jetty:4.2.0 \
    org.apache.felix:org.apache.felix.http.servlet-api:1.2.0 commons-fileupload:commons-fileupload:1.5 \
    commons-io:commons-io:1.4 org.apache.felix:org.apache.felix.inventory:1.1.0 \
    org.apache.felix:org.apache.felix.log:1.3.0 org.owasp.encoder:encoder:1.2.3; do
  fetch "$a" target/felix/bundle
done
cp target/com.zalnoren.mbs.impl.services.configtree.webconsole-1.0.0.jar target/felix/bundle/
cd target/felix
exec java -Dfelix.auto.deploy.action=install,start -jar org.apache.felix.main-7.0.5.jar
