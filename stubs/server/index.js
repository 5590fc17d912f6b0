// The servers the app talks to in tests, on this machine only: the real parse-server package
// (on the PostgreSQL that ../start.sh runs) under /parse, and the app server, which serves the
// per-channel JSON documents of app/ under /app. Port 1337, as Constant names them.
const express = require('express');
const path = require('path');
const { ParseServer } = require('parse-server');

const port = Number(process.env.PORT || 1337);
const databaseURI = process.env.DATABASE_URI || 'postgres://postgres@127.0.0.1:5433/cartip';

async function main() {
  const parse = new ParseServer({
    databaseURI,
    appId: 'cartip',
    masterKey: process.env.MASTER_KEY || 'cartip-local-master',
    serverURL: `http://localhost:${port}/parse`,
    allowClientClassCreation: true,
    // The account class the app reads and writes (Constant.PARSE_SERVER_DB).
    schema: {
      definitions: [{
        className: 'Account',
        fields: {
          openid: { type: 'String' },
          nickname: { type: 'String' },
          head: { type: 'String' },
          status: { type: 'Number' },
          vip: { type: 'Number' },
          expireAt: { type: 'Date' },
        },
        classLevelPermissions: Object.fromEntries(
          ['find', 'count', 'get', 'create', 'update', 'delete', 'addField'].map((op) => [op, { '*': true }])),
      }],
    },
  });
  await parse.start();
  const app = express();
  app.use('/parse', parse.app);
  app.use('/app', express.static(path.join(__dirname, 'app')));
  app.listen(port, '127.0.0.1', () => console.log(`servers on http://localhost:${port}`));
}

main().catch((e) => {
  console.error(e);
  process.exit(1);
});
