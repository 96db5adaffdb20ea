// Stand-in for the app's backend (not to be had), on one port of 127.0.0.1:
//   /api/...                REST (users/me, delete, getLocation, saveTranscript, organisation trial, saved transcripts)
//   /turnCredentials, /reportIssue, /verifyGoogleSubscription, /enrollBetaFeature, /fastLogin,
//   /default/get-endpoints  the app's cloud functions over HTTP
//   /documents/<path>       the Firestore stand-in's documents (GET, PUT a whole one, PATCH dotted fields)
//   /parse                  npm's parse-server on PostgreSQL, with cloud/main.js (files in ./files)
//   /v1/install, /v1/open   the link service's session start, for its SDK (which speaks only HTTPS:
//                           TLS on the same port, with the key and certificate in TLS_KEY/TLS_CERT)
//   ws://.../ws             the conversation websocket (room.js)
// Sign-in is a stand-in too: a token is taken as given; the user is the token's user_id/sub
// where it is a JWT, else the token itself.
process.env.PARSE_SERVER_LOGS_FOLDER ||= `${__dirname}/.run/logs`;
const crypto = require('crypto');
const fs = require('fs');
const http = require('http');
const https = require('https');
const net = require('net');
const express = require('express');
const { WebSocketServer } = require('ws');
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');
const accounts = require('./accounts');
const documents = require('./documents');
const room = require('./room');

const HOST = '127.0.0.1';
const PORT = Number(process.env.BACKEND_PORT || 8090);
const APP_ID = process.env.PARSE_APP_ID || 'local-app';
const DATABASE_URI = process.env.DATABASE_URI || 'postgres://backend:backend@127.0.0.1:5432/backend';
const TURN_SECRET = process.env.TURN_SECRET || crypto.randomBytes(16).toString('hex');
const TURN_URLS = (process.env.TURN_URLS || `turn:${HOST}:3478`).split(',');
const { M } = accounts;

// A JWT's claims (a Firebase ID token's: user_id, email, phone_number, firebase.sign_in_provider).
function tokenClaims(token) {
  const parts = token.split('.');
  if (parts.length !== 3) return {};
  try {
    return JSON.parse(Buffer.from(parts[1], 'base64url').toString());
  } catch (e) {
    return {};
  }
}
const tokenUid = (token) => tokenClaims(token).user_id || tokenClaims(token).sub || token;

// Bearer <token>, or Basic base64("firebase-mobile:<token>")
function authToken(req) {
  const [scheme, value = ''] = (req.get('authorization') || '').split(' ');
  if (scheme === 'Bearer') return value || null;
  if (scheme === 'Basic') {
    const [user, token] = Buffer.from(value, 'base64').toString().split(/:(.*)/s);
    return user === 'firebase-mobile' && token ? token : null;
  }
  return null;
}

const fail = (res, status, msg) => res.status(status).json({ ok: false, custom_error_code: status, error: {
  error: { content: { msg }, _custom_error_code: status, name: 'Error', statusCode: status, type: 'error' }, req: null, user: null } });

// Runs a route once its caller has a token; the account is the one the query names (its Firebase
// uid under uidKey: the saved-transcripts routes are sent it as firebaseAuthID), the token's user's
// once no other user holds it (accounts.linkUser).
const authed = (route) => async (req, res) => {
  req.token = authToken(req);
  if (!req.token) return fail(res, 401, 'no authorization');
  try {
    await route(req, res);
  } catch (e) {
    fail(res, 500, e.message);
  }
};
const queriedAccount = async (req, uidKey = 'firebaseAuthUID') => {
  const account = await accounts.linkUser(await accounts.findAccount('avaId', req.query.avaId), tokenClaims(req.token));
  const uid = req.query[uidKey];
  return account && (!uid || account.get('firebaseAuthUID') === uid) ? account : null;
};

async function main() {
  const app = express();
  const publicUrl = `http://${HOST}:${PORT}`;
  const parse = new ParseServer({
    databaseURI: DATABASE_URI, appId: APP_ID, masterKey: process.env.PARSE_MASTER_KEY || crypto.randomBytes(16).toString('hex'),
    serverURL: `${publicUrl}/parse`, cloud: `${__dirname}/cloud/main.js`, allowClientClassCreation: true,
    filesAdapter: new FSFilesAdapter(), fileUpload: { enableForPublic: true }, logLevel: process.env.PARSE_LOG_LEVEL || 'warn',
  });
  await parse.start();
  app.use('/parse', parse.app);
  app.use(express.json({ limit: '2mb' }));

  app.get('/api/v1.1/users/me', authed(async (req, res) => {
    const account = await queriedAccount(req);
    if (!account) return fail(res, 404, 'no such account');
    await documents.ensureUser(account.get('avaId'));
    res.json({ ok: true, user: accounts.meUser(account), webappUrl: null, wsUrl: `ws://${req.get('host')}/ws` });
  }));

  app.post('/api/v1/users/me/delete', authed(async (req, res) => {
    const account = await queriedAccount(req);
    if (!account) return fail(res, 404, 'no such account');
    await accounts.deleteAccount(account);
    res.json({ ok: true });
  }));

  app.get('/api/v1/users/me/getLocation', authed(async (req, res) => {
    const account = await queriedAccount(req);
    if (!account) return fail(res, 404, 'no such account');
    const point = account.get('location');
    res.json({ coordinates: point ? { latitude: point.latitude, longitude: point.longitude } : null });
  }));

  app.post('/api/v1/users/me/saveTranscript', authed(async (req, res) => {
    const account = await accounts.findAccount('firebaseAuthUID', tokenUid(req.token));
    if (!account) return fail(res, 404, 'no such account');
    // Stored where the app reads it: flags.saveTranscript of the user document.
    await documents.ensureUser(account.get('avaId'));
    await documents.update(`users/${account.get('avaId')}`, { 'flags.saveTranscript': req.query.saveTranscript === 'true' });
    res.json({ ok: true });
  }));

  app.post('/api/v1/subscription/activate-organization-trial', authed(async (req, res) => {
    const account = await queriedAccount(req);
    if (!account || !req.body?.planType) return fail(res, 404, 'no such account or plan');
    if (!accounts.eligibleOrgTrial(account)) return fail(res, 403, 'not eligible');
    await accounts.activateOrgTrial(account, req.body.planType);
    res.json({ ok: true });
  }));

  // The transcripts the user saved (class Transcript, one object a room), newest first: up to
  // limit of them, older than the one whose roomId is before. The user's route document of each
  // (users/{avaId}/routes/{roomId}, where the app deletes and renames it) hides it or gives its title.
  const transcripts = (account, routes) => new Parse.Query('Transcript').equalTo('avaId', account.get('avaId'))
    .notContainedIn('roomId', Object.keys(routes).filter((id) => routes[id]?.deleted === true));
  const transcriptJson = (t, routes) => {
    const { objectId, avaId, createdAt, updatedAt, ACL, ...rest } = t.toJSON();
    const title = routes[rest.roomId]?.title;
    return typeof title === 'string' ? { ...rest, title } : rest;
  };
  const routesOf = (account) => documents.list(`users/${account.get('avaId')}/routes`);
  app.get('/api/v1/users/me/transcripts', authed(async (req, res) => {
    const account = await queriedAccount(req, 'firebaseAuthID');
    if (!account) return fail(res, 404, 'no such account');
    const routes = await routesOf(account);
    const query = transcripts(account, routes).descending('startTimestampMs').limit(Number(req.query.limit) || 20);
    if (req.query.before) {
      const last = await transcripts(account, routes).equalTo('roomId', req.query.before).first(M);
      if (!last) return fail(res, 404, 'no such transcript');
      query.lessThan('startTimestampMs', last.get('startTimestampMs'));
    }
    res.json((await query.find(M)).map((t) => transcriptJson(t, routes)));
  }));

  app.get('/api/v1/users/me/transcripts/:id', authed(async (req, res) => {
    const account = await queriedAccount(req, 'firebaseAuthID');
    const routes = account && await routesOf(account);
    const transcript = account && await transcripts(account, routes).equalTo('roomId', req.params.id).first(M);
    if (!transcript) return fail(res, 404, 'no such transcript');
    res.json(transcriptJson(transcript, routes));
  }));

  // The Firestore stand-in's documents, by path (users/ava-1, users/ava-1/routes/room-1, ...).
  const documentRoute = (route) => async (req, res) => {
    try {
      await route(req.params.path.join('/'), req, res);
    } catch (e) {
      fail(res, 500, e.message);
    }
  };
  app.get('/documents/*path', documentRoute(async (path, req, res) => {
    const data = await documents.get(path);
    return data ? res.json(data) : fail(res, 404, 'no such document');
  }));
  app.put('/documents/*path', documentRoute(async (path, req, res) => {
    await documents.set(path, req.body || {});
    res.json(req.body || {});
  }));
  app.patch('/documents/*path', documentRoute(async (path, req, res) => {
    const data = await documents.update(path, req.body || {});
    return data ? res.json(data) : fail(res, 404, 'no such document');
  }));

  // TURN REST credentials: username "<expiry>:<user>", password HMAC-SHA1 of it with the TURN secret.
  app.post('/turnCredentials', authed(async (req, res) => {
    const username = `${Math.floor(Date.now() / 1000) + 86400}:${tokenUid(req.token)}`;
    const credential = crypto.createHmac('sha1', TURN_SECRET).update(username).digest('base64');
    res.json({ ok: true, turnCredentials: [{ urls: TURN_URLS, username, credential }], custom_error_code: null, error: null });
  }));

  app.post('/reportIssue', authed(async (req, res) => {
    const report = new Parse.Object('IssueReport', { ...req.body, reporter: tokenUid(req.token) });
    await report.save(null, M);
    res.status(201).json({ ok: true, id: report.id });
  }));

  // Billing is a stand-in that answers unpaid: no purchase is ever verified.
  app.post('/verifyGoogleSubscription', authed(async (req, res) => fail(res, 402, 'purchase not verified')));

  app.put('/enrollBetaFeature', authed(async (req, res) => {
    const account = await accounts.findAccount('firebaseAuthUID', tokenUid(req.token));
    const name = req.body?.beta_feature_name;
    if (!account || !name) return fail(res, 404, 'no such account or feature');
    account.set('betaFeatures', { ...account.get('betaFeatures'), [name]: req.body.enable_feature === true });
    await account.save(null, M);
    res.json({ ok: true });
  }));

  // The magic link's login: the account's stored login token, secret and code must all match.
  app.post('/fastLogin', async (req, res) => {
    const { accountId, loginToken, code, loginSecret } = req.query;
    const account = await accounts.findAccount('avaId', accountId);
    if (!account || !loginToken || !loginSecret || account.get('loginToken') !== loginToken || account.get('loginSecret') !== loginSecret
      || String(account.get('loginCode')) !== code) return fail(res, 403, 'login not verified');
    const text = (key) => account.get(key) || '';
    res.json({ customToken: text('firebaseAuthUID'), account: { avaId: text('avaId'), avaName: text('avaName'),
      facebookUserId: text('facebookUserId'), firebaseAuthUID: text('firebaseAuthUID'), userName: text('userName') } });
  });

  // The link service's session start: a session for the device, and the data of the link the app
  // was opened with (its query parameters are the link's own keys); without a link, none.
  app.post(['/v1/install', '/v1/open'], (req, res) => {
    const link = req.body?.android_app_link_url;
    const keys = link && URL.canParse(link) ? Object.fromEntries(new URL(link).searchParams) : null;
    const data = keys ? { ...keys, '~referring_link': link, '+clicked_branch_link': true } : { '+clicked_branch_link': false };
    const bundle = req.body?.randomized_bundle_token || crypto.randomUUID();
    res.json({ session_id: crypto.randomUUID(), randomized_bundle_token: bundle,
      randomized_device_token: req.body?.randomized_device_token || crypto.randomUUID(), link: `https://${req.get('host')}/${bundle}`,
      data: JSON.stringify({ ...data, '+is_first_session': req.path === '/v1/install' }) });
  });

  // The API domains: this server, then those stored in the ApiDomain class.
  app.get('/default/get-endpoints', async (req, res) => {
    const stored = await new Parse.Query('ApiDomain').find(M);
    const endpoints = [{ name: 'local', url: `http://${req.get('host')}`, color: '#2E7D32' },
      ...stored.map((d) => ({ name: d.get('name'), url: d.get('url'), color: d.get('color') }))];
    res.json({ endpoints });
  });

  const plain = http.createServer(app);
  new WebSocketServer({ server: plain }).on('connection', room.onConnection);
  // One port for both: a connection that opens with a TLS handshake (byte 22) goes to the TLS server.
  const secure = process.env.TLS_KEY && https.createServer({ key: fs.readFileSync(process.env.TLS_KEY), cert: fs.readFileSync(process.env.TLS_CERT) }, app);
  const server = net.createServer((socket) => socket.once('data', (head) => {
    socket.pause();
    socket.unshift(head);
    (secure && head[0] === 22 ? secure : plain).emit('connection', socket);
    process.nextTick(() => socket.resume());
  }));
  await new Promise((resolve) => server.listen(PORT, HOST, resolve));
  // The classes the app queries exist from the start, with the fields it queries by; the rest of
  // their fields come with what the app saves. Subscriptions (plan, credits, feature flags) are
  // only read by the app: only the backend and the master key write them.
  const readOnly = { find: { '*': true }, get: { '*': true }, count: { '*': true }, create: {}, update: {},
    delete: {}, addField: {}, protectedFields: {} };
  const classes = { Account: [{ avaId: 'String', firebaseAuthUID: 'String' }],
    Organization: [{ name: 'String', placeId: 'String', searchable: 'Boolean' }],
    Subscription: [{ ongoingSubscription: 'String' }, readOnly],
    Transcript: [{ avaId: 'String', roomId: 'String', startTimestampMs: 'Number' }],
    Document: [{ path: 'String', data: 'Object' }] };
  for (const [name, [fields, clp]] of Object.entries(classes)) {
    const schema = new Parse.Schema(name);
    const exists = await schema.get().then(() => true, () => false);
    if (exists && !clp) continue;
    if (!exists) for (const [field, type] of Object.entries(fields)) schema.addField(field, type);
    if (clp) schema.setCLP(clp);
    await (exists ? schema.update() : schema.save());
  }
  console.log(`backend stand-in on ${publicUrl} (Parse ${publicUrl}/parse, app id ${APP_ID})`);
}

main().catch((e) => {
  console.error(e);
  process.exit(1);
});
